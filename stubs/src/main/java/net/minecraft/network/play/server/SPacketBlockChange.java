// Stand-in of Minecraft 1.12.2's SPacketBlockChange.
package net.minecraft.network.play.server;

import java.io.IOException;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.network.*;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class SPacketBlockChange implements Packet<INetHandlerPlayClient> {
  private BlockPos blockPosition;
  public IBlockState field_148883_d;

  public SPacketBlockChange() { }
  public SPacketBlockChange(World world, BlockPos pos) {
    blockPosition = pos;
    field_148883_d = world.func_180495_p(pos);
  }

  @Override public void func_148837_a(PacketBuffer buf) throws IOException {
    blockPosition = buf.func_179259_c();
    Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(buf.func_150789_c(256)));
    if (block == null) throw new IOException("Unknown block in block change packet");
    field_148883_d = block.func_176203_a(buf.func_150792_a());
  }
  @Override public void func_148840_b(PacketBuffer buf) {
    buf.func_179255_a(blockPosition);
    buf.func_180714_a(field_148883_d.func_177230_c().getRegistryName().toString());
    buf.func_150787_b(field_148883_d.func_177230_c().func_176201_c(field_148883_d));
  }
  @Override public void func_148833_a(INetHandlerPlayClient handler) { handler.func_147234_a(this); }
  public IBlockState func_180728_a() { return field_148883_d; }
  public BlockPos func_179827_b() { return blockPosition; }
}
