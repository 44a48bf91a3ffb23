// Stand-in of Minecraft 1.12.2's TileEntityMobSpawner.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Unlike the game's spawner, this is not ITickable, so spawnerLogic is never ticked.
 */
public class TileEntityMobSpawner extends TileEntity {
  private final MobSpawnerBaseLogic spawnerLogic = new MobSpawnerBaseLogic();

  public MobSpawnerBaseLogic func_145881_a() { return spawnerLogic; }

  @Override public void func_145839_a(NBTTagCompound tag) {
    super.func_145839_a(tag);
    spawnerLogic.func_98270_a(tag);
  }

  @Override public NBTTagCompound func_189515_b(NBTTagCompound tag) {
    super.func_189515_b(tag);
    spawnerLogic.func_189530_b(tag);
    return tag;
  }
}
