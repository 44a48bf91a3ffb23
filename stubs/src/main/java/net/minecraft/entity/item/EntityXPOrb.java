// Stand-in of Minecraft 1.12.2's EntityXPOrb.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
  public int field_70530_e;

  public EntityXPOrb(World world, double x, double y, double z, int value) {
    super(world);
    func_70105_a(0.5F, 0.5F);
    // Minecraft also gives the orb a random yaw and starting motion.
    func_70107_b(x, y, z);
    field_70530_e = value;
  }
}
