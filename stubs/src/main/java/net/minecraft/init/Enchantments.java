// Stand-in of Minecraft 1.12.2's Enchantments.
package net.minecraft.init;

import java.util.function.Predicate;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.*;

/**
 * Vanilla reads these fields from the enchantment registry. This stub instead creates each
 * enchantment and registers it under its numeric id while the class loads.
 */
public class Enchantments {
  public static final Enchantment field_185305_q = reg(32, "efficiency", "digging", 5, i -> i instanceof ItemTool);
  public static final Enchantment field_185306_r = reg(33, "silk_touch", new Enchantment(1, i -> i instanceof ItemTool) {
    @Override protected boolean func_77326_a(Enchantment other) { return super.func_77326_a(other) && other != field_185308_t; }
  }.func_77322_b("untouching"));
  public static final Enchantment field_185307_s = reg(34, "unbreaking", "durability", 3, i -> i.func_77612_l() > 0);
  public static final Enchantment field_185308_t = reg(35, "fortune", new Enchantment(3, i -> i instanceof ItemTool) {
    @Override protected boolean func_77326_a(Enchantment other) { return super.func_77326_a(other) && other != field_185306_r; }
  }.func_77322_b("lootBonusDigger"));

  private static Enchantment reg(int id, String registryName, String name, int maxLevel, Predicate<Item> type) {
    return reg(id, registryName, new Enchantment(maxLevel, type).func_77322_b(name));
  }

  private static Enchantment reg(int id, String registryName, Enchantment ench) {
    Enchantment.register(id, registryName, ench);
    return ench;
  }
}
