// Stand-in of Minecraft 1.12.2's InventoryBasic.
package net.minecraft.inventory;

import java.util.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
  private String inventoryTitle;
  private final int slotsCount;
  private final NonNullList<ItemStack> inventoryContents;
  private List<IInventoryChangedListener> changeListeners;

  /**
   * The customName flag is ignored here. Vanilla keeps it so that a custom title is shown as given
   * rather than translated.
   */
  public InventoryBasic(String title, boolean customName, int slotCount) {
    inventoryTitle = title;
    slotsCount = slotCount;
    inventoryContents = NonNullList.func_191197_a(slotCount, ItemStack.field_190927_a);
  }

  public void func_110134_a(IInventoryChangedListener listener) {
    if (changeListeners == null) changeListeners = new ArrayList<>();
    changeListeners.add(listener);
  }

  @Override public ItemStack func_70301_a(int index) { return index >= 0 && index < slotsCount ? inventoryContents.get(index) : ItemStack.field_190927_a; }
  @Override public ItemStack func_70298_a(int index, int count) {
    ItemStack stack = ItemStackHelper.func_188382_a(inventoryContents, index, count);
    if (!stack.func_190926_b()) func_70296_d();
    return stack;
  }
  @Override public ItemStack func_70304_b(int index) {
    ItemStack stack = inventoryContents.get(index);
    if (stack.func_190926_b()) return ItemStack.field_190927_a;
    inventoryContents.set(index, ItemStack.field_190927_a);
    return stack;
  }
  @Override public void func_70299_a(int index, ItemStack stack) {
    inventoryContents.set(index, stack);
    if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
    func_70296_d();
  }
  @Override public int func_70302_i_() { return slotsCount; }
  @Override public boolean func_191420_l() { return inventoryContents.stream().allMatch(ItemStack::func_190926_b); }
  @Override public String func_70005_c_() { return inventoryTitle; }
  @Override public int func_70297_j_() { return 64; }
  @Override public void func_70296_d() {
    if (changeListeners != null) for (IInventoryChangedListener listener : List.copyOf(changeListeners)) listener.func_76316_a(this);
  }
  @Override public boolean func_70300_a(EntityPlayer player) { return true; }
  @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
  @Override public void func_174888_l() { inventoryContents.clear(); }
}
