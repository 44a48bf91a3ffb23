// Stand-in of Minecraft 1.12.2's NetHandlerPlayServer: packets to the client apply at once to the shared world.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayClient;

public class NetHandlerPlayServer implements INetHandler {
  public EntityPlayerMP field_147369_b;
  private final INetHandlerPlayClient client = packet -> {
    if (field_147369_b.field_70170_p.func_180495_p(packet.func_179827_b()) != packet.field_148883_d)
      field_147369_b.field_70170_p.func_180501_a(packet.func_179827_b(), packet.field_148883_d, 0);
  };

  public NetHandlerPlayServer(EntityPlayerMP player) {
    field_147369_b = player;
    player.field_71135_a = this;
  }

  @SuppressWarnings("unchecked")
  public void func_147359_a(Packet<?> packet) { ((Packet<INetHandlerPlayClient>) packet).func_148833_a(client); }

  /**
   * Moves the player as Minecraft does but sends the client no position packet.
   */
  public void func_147364_a(double x, double y, double z, float yaw, float pitch) { field_147369_b.func_70080_a(x, y, z, yaw, pitch); }
}
