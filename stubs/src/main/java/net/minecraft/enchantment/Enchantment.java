// Stand-in of Minecraft 1.12.2's Enchantment.
package net.minecraft.enchantment;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.item.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
  private static final Map<Enchantment, Integer> IDS = new HashMap<>();
  private final int maxLevel;
  protected String field_77350_z;

  private final Predicate<Item> type;

  /**
   * Minecraft's constructor takes rarity, type and slots, and its max level defaults to 1.
   */
  public Enchantment(int maxLevel, Predicate<Item> type) {
    this.maxLevel = maxLevel;
    this.type = type;
  }

  public static void register(int id, String name, Enchantment ench) {
    ench.setRegistryName(name);
    IDS.put(ench, id);
    ForgeRegistries.ENCHANTMENTS.register(ench);
  }

  public static Enchantment func_185262_c(int id) {
    for (Enchantment ench : ForgeRegistries.ENCHANTMENTS.getValuesCollection()) if (IDS.get(ench) == id) return ench;
    return null;
  }
  public static int func_185258_b(Enchantment ench) { return ench == null ? -1 : IDS.getOrDefault(ench, -1); }

  public Enchantment func_77322_b(String name) { field_77350_z = name; return this; }
  public boolean func_92089_a(ItemStack stack) { return type.test(stack.func_77973_b()); }
  public int func_77325_b() { return maxLevel; }
  protected boolean func_77326_a(Enchantment other) { return this != other; }
  public final boolean func_191560_c(Enchantment other) { return func_77326_a(other) && other.func_77326_a(this); }
  public String func_77320_a() { return "enchantment." + field_77350_z; }
}
