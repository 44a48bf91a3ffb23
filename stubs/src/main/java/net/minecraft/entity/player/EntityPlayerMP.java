// Stand-in of Minecraft 1.12.2's EntityPlayerMP.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.*;

public class EntityPlayerMP extends EntityPlayer {
  public NetHandlerPlayServer field_71135_a;

  public EntityPlayerMP(WorldServer world, GameProfile profile) {
    super(world, profile);
    field_71135_a = new NetHandlerPlayServer(this);
  }

  public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
  /**
   * Minecraft also sets flying and damage abilities and informs the client.
   */
  public void func_71033_a(GameType type) { field_71075_bZ.field_75098_d = type == GameType.CREATIVE; }

  @Override public void func_71053_j() {
    super.func_71053_j();
    net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.func_71410_x();
    if (mc != null && mc.field_71439_g == this) mc.func_147108_a(null);
  }
}
