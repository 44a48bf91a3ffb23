// Stand-in of Minecraft 1.12.2's EnchantmentHelper.
package net.minecraft.enchantment;

import java.util.*;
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

  public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
    Map<Enchantment, Integer> map = new LinkedHashMap<>();
    NBTTagList list = stack.func_77986_q();
    for (int i = 0; i < list.func_74745_c(); i++) {
      NBTTagCompound entry = list.func_150305_b(i);
      Enchantment ench = Enchantment.func_185262_c(entry.func_74765_d("id"));
      if (ench != null) map.put(ench, (int) entry.func_74765_d("lvl"));
    }
    return map;
  }

  public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
    NBTTagList list = new NBTTagList();
    enchantments.forEach((ench, level) -> {
      if (ench == null) return;
      NBTTagCompound entry = new NBTTagCompound();
      entry.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
      entry.func_74777_a("lvl", (short) (int) level);
      list.func_74742_a(entry);
    });
    NBTTagCompound tag = stack.func_77978_p();
    if (list.func_82582_d()) {
      if (tag != null) tag.func_82580_o("ench");
    } else {
      if (tag == null) stack.func_77982_d(tag = new NBTTagCompound());
      tag.func_74782_a("ench", list);
    }
  }
}
