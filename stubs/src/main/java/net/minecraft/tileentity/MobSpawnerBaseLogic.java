// Stand-in of Minecraft 1.12.2's MobSpawnerBaseLogic: the entity a spawner makes and its delay; no spawning here.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class MobSpawnerBaseLogic {
  private int spawnDelay = 20;
  private NBTTagCompound spawnData = new NBTTagCompound();

  public MobSpawnerBaseLogic() { func_190894_a(new ResourceLocation("pig")); }

  public void func_190894_a(ResourceLocation id) {
    spawnData = new NBTTagCompound();
    spawnData.func_74778_a("id", id.toString());
  }

  /**
   * Handles only Delay and SpawnData; Minecraft also keeps SpawnPotentials, delay bounds, counts
   * and ranges.
   */
  public void func_98270_a(NBTTagCompound tag) {
    spawnDelay = tag.func_74765_d("Delay");
    if (tag.func_150297_b("SpawnData", 10)) spawnData = tag.func_74775_l("SpawnData").func_74737_b();
  }

  public NBTTagCompound func_189530_b(NBTTagCompound tag) {
    tag.func_74777_a("Delay", (short) spawnDelay);
    tag.func_74782_a("SpawnData", spawnData.func_74737_b());
    return tag;
  }
}
