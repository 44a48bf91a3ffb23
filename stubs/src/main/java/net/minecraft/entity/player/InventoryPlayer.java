// Stand-in of Minecraft 1.12.2's InventoryPlayer.
package net.minecraft.entity.player;

import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
  public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
  public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
  public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
  private final List<NonNullList<ItemStack>> allInventories = List.of(field_70462_a, field_70460_b, field_184439_c);
  public int field_70461_c, field_194017_h;
  public EntityPlayer field_70458_d;
  private ItemStack itemStack = ItemStack.field_190927_a;

  public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

  public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
  public ItemStack func_70445_o() { return itemStack; }
  public void func_70437_b(ItemStack stack) { itemStack = stack; }

  public int func_70447_i() {
    for (int i = 0; i < 36; i++) if (field_70462_a.get(i).func_190926_b()) return i;
    return -1;
  }

  private boolean canStack(ItemStack a, ItemStack b) {
    return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && a.func_77985_e() && a.func_190916_E() < a.func_77976_d()
        && (!a.func_77981_g() || a.func_77960_j() == b.func_77960_j()) && ItemStack.func_77970_a(a, b);
  }

  private int storePartialItemStack(ItemStack stack) {
    int slot = canStack(func_70448_g(), stack) ? field_70461_c : -1;
    // Minecraft tries the offhand slot after the held one; this never tops it up.
    for (int i = 0; slot < 0 && i < 36; i++) if (canStack(field_70462_a.get(i), stack)) slot = i;
    if (slot < 0) slot = func_70447_i();
    if (slot < 0) return stack.func_190916_E();
    ItemStack target = field_70462_a.get(slot);
    if (target.func_190926_b()) {
      target = stack.func_77946_l();
      target.func_190920_e(0);
      field_70462_a.set(slot, target);
    }
    int moved = Math.max(0, Math.min(stack.func_190916_E(), Math.min(target.func_77976_d(), 64) - target.func_190916_E()));
    target.func_190917_f(moved);
    return stack.func_190916_E() - moved;
  }

  public boolean func_70441_a(ItemStack stack) {
    if (stack.func_190926_b()) return false;
    int last;
    do {
      last = stack.func_190916_E();
      stack.func_190920_e(storePartialItemStack(stack));
    } while (!stack.func_190926_b() && stack.func_190916_E() < last);
    // Minecraft empties a creative player's stack that found no room and returns true; here it
    // stays.
    return stack.func_190916_E() < last;
  }

  public boolean func_184432_b(IBlockState state) { return state.func_185904_a().func_76229_l() || func_70448_g().func_150998_b(state); }

  private NonNullList<ItemStack> list(int i) { return i < 36 ? field_70462_a : i < 40 ? field_70460_b : field_184439_c; }
  private static int at(int i) { return i < 36 ? i : i < 40 ? i - 36 : i - 40; }

  @Override public int func_70302_i_() { return 41; }
  @Override public boolean func_191420_l() { return allInventories.stream().allMatch(l -> l.stream().allMatch(ItemStack::func_190926_b)); }
  @Override public ItemStack func_70301_a(int index) { return index < 0 || index >= 41 ? ItemStack.field_190927_a : list(index).get(at(index)); }
  @Override public ItemStack func_70298_a(int index, int count) { return ItemStackHelper.func_188382_a(list(index), at(index), count); }
  @Override public ItemStack func_70304_b(int index) { return list(index).set(at(index), ItemStack.field_190927_a); }
  @Override public void func_70299_a(int index, ItemStack stack) { list(index).set(at(index), stack); }
  @Override public int func_70297_j_() { return 64; }
  @Override public void func_70296_d() { field_194017_h++; }
  @Override public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L && player.func_70068_e(field_70458_d) <= 64.0D; }
  @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
  @Override public void func_174888_l() { allInventories.forEach(NonNullList::clear); }
  @Override public String func_70005_c_() { return "container.inventory"; }
}
