// Stand-in of Minecraft 1.12.2's EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
  private ItemStack item = ItemStack.field_190927_a;

  public EntityItem(World world) {
    super(world);
    func_70105_a(0.25F, 0.25F);
  }
  public EntityItem(World world, double x, double y, double z, ItemStack stack) {
    this(world);
    func_70107_b(x, y, z);
    func_92058_a(stack);
  }

  public ItemStack func_92059_d() { return item; }
  public void func_92058_a(ItemStack stack) { item = stack; }
  /**
   * Minecraft also moves, merges and despawns items; this only removes an empty one.
   */
  @Override public void func_70071_h_() {
    super.func_70071_h_();
    if (item.func_190926_b()) func_70106_y();
  }
  @Override public String func_70005_c_() { return "item." + item.func_77973_b().func_77667_c(item); }
}
