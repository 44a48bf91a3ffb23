// Stand-in of Minecraft 1.12.2's SPacketUpdateTileEntity.
package net.minecraft.network.play.server;

import java.io.IOException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.*;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<INetHandlerPlayClient> {
  private BlockPos blockPos;
  private int tileEntityType;
  private NBTTagCompound nbt;

  public SPacketUpdateTileEntity() { }
  public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound tag) {
    blockPos = pos;
    tileEntityType = type;
    nbt = tag;
  }

  @Override public void func_148837_a(PacketBuffer buf) throws IOException {
    blockPos = buf.func_179259_c();
    tileEntityType = buf.readUnsignedByte();
    nbt = buf.func_150793_b();
  }
  @Override public void func_148840_b(PacketBuffer buf) {
    buf.func_179255_a(blockPos);
    buf.writeByte((byte) tileEntityType);
    buf.func_150786_a(nbt);
  }
  @Override public void func_148833_a(INetHandlerPlayClient handler) { handler.func_147273_a(this); }
  public BlockPos func_179823_a() { return blockPos; }
}
