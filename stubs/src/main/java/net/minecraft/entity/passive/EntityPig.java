// Stand-in of Minecraft 1.12.2's EntityPig.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPig extends EntityLivingBase {
  public EntityPig(World world) {
    super(world);
    func_70105_a(0.9F, 0.9F);
  }
}
