// Stand-in of Minecraft 1.12.2's EnchantmentHelper (an enchanted book keeps its enchantments in StoredEnchantments).
package net.minecraft.enchantment;

import java.util.*;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;

public class EnchantmentHelper {
  public static int func_77506_a(Enchantment ench, ItemStack stack) {
    if (stack.func_190926_b()) return 0;
    int id = Enchantment.func_185258_b(ench);
    NBTTagList list = stack.func_77986_q();
    for (int i = 0; i < list.func_74745_c(); i++) {
      NBTTagCompound entry = list.func_150305_b(i);
      if (entry.func_74765_d("id") == id) return entry.func_74765_d("lvl");
    }
    return 0;
  }

  private static NBTTagList list(ItemStack stack) {
    NBTTagCompound tag = stack.func_77978_p();
    if (stack.func_77973_b() != Items.field_151134_bR) return stack.func_77986_q();
    return tag == null ? new NBTTagList() : tag.func_150295_c("StoredEnchantments", 10);
  }

  private static NBTTagCompound entry(Enchantment ench, int level) {
    NBTTagCompound entry = new NBTTagCompound();
    entry.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
    entry.func_74777_a("lvl", (short) level);
    return entry;
  }

  public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
    Map<Enchantment, Integer> map = new LinkedHashMap<>();
    NBTTagList list = list(stack);
    for (int i = 0; i < list.func_74745_c(); i++) {
      NBTTagCompound entry = list.func_150305_b(i);
      Enchantment ench = Enchantment.func_185262_c(entry.func_74765_d("id"));
      if (ench != null) map.put(ench, (int) entry.func_74765_d("lvl"));
    }
    return map;
  }

  private static void store(ItemStack book, Enchantment ench, int level) {
    NBTTagList stored = list(book);
    boolean found = false;
    for (int i = 0; i < stored.func_74745_c() && !found; i++) {
      NBTTagCompound entry = stored.func_150305_b(i);
      found = entry.func_74765_d("id") == Enchantment.func_185258_b(ench);
      if (found && entry.func_74765_d("lvl") < level) entry.func_74777_a("lvl", (short) level);
    }
    if (!found) stored.func_74742_a(entry(ench, level));
    if (book.func_77978_p() == null) book.func_77982_d(new NBTTagCompound());
    book.func_77978_p().func_74782_a("StoredEnchantments", stored);
  }

  public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
    boolean book = stack.func_77973_b() == Items.field_151134_bR;
    NBTTagList list = new NBTTagList();
    enchantments.forEach((ench, level) -> {
      if (ench == null) return;
      list.func_74742_a(entry(ench, level));
      if (book) store(stack, ench, level);
    });
    NBTTagCompound tag = stack.func_77978_p();
    if (list.func_82582_d()) {
      if (tag != null) tag.func_82580_o("ench");
    } else if (!book) {
      if (tag == null) stack.func_77982_d(tag = new NBTTagCompound());
      tag.func_74782_a("ench", list);
    }
  }
}
