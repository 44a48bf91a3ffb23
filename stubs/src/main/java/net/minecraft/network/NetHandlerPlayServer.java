// Stand-in of Minecraft 1.12.2's NetHandlerPlayServer.
package net.minecraft.network;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.network.play.server.*;
import net.minecraft.tileentity.TileEntity;

public class NetHandlerPlayServer implements INetHandler {
  public final NetworkManager field_147371_a = new NetworkManager();
  public EntityPlayerMP field_147369_b;
  public INetHandlerPlayClient client;

  public NetHandlerPlayServer(EntityPlayerMP player) {
    field_147369_b = player;
    player.field_71135_a = this;
    field_147371_a.func_150719_a(this);
    client = new InProcessClient();
  }

  @SuppressWarnings("unchecked")
  public void func_147359_a(Packet<?> packet) {
    Packet<INetHandlerPlayClient> received;
    try {
      PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
      packet.func_148840_b(buf);
      received = (Packet<INetHandlerPlayClient>) packet.getClass().getDeclaredConstructor().newInstance();
      received.func_148837_a(buf);
    } catch (IOException | ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot send " + packet.getClass().getName(), e);
    }
    received.func_148833_a(client);
  }

  public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
    field_147369_b.func_70080_a(x, y, z, yaw, pitch);
  }

  private final class InProcessClient implements INetHandlerPlayClient {
    @Override public void func_147234_a(SPacketBlockChange packet) {
      IBlockState state = packet.func_180728_a();
      if (field_147369_b.field_70170_p.func_180495_p(packet.func_179827_b()) != state)
        field_147369_b.field_70170_p.func_180501_a(packet.func_179827_b(), state, 0);
    }

    @Override public void func_147273_a(SPacketUpdateTileEntity packet) {
      TileEntity tile = field_147369_b.field_70170_p.func_175625_s(packet.func_179823_a());
      if (tile != null) tile.onDataPacket(field_147371_a, packet);
    }
  }
}
