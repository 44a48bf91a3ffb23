// Stand-in of Forge 1.12.2's ItemHandlerHelper: stacking rules and insertion over a handler.
package net.minecraftforge.items;

import java.util.function.BiConsumer;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
  public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
    for (int i = 0; dest != null && i < dest.getSlots() && !stack.func_190926_b(); i++) stack = dest.insertItem(i, stack, simulate);
    return stack;
  }

  public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
    return !a.func_190926_b() && a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
  }

  public static ItemStack copyStackWithSize(ItemStack stack, int size) {
    if (size <= 0) return ItemStack.field_190927_a;
    ItemStack copy = stack.func_77946_l();
    copy.func_190920_e(size);
    return copy;
  }

  public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
    if (inventory == null || !stack.func_77985_e()) return insertItem(inventory, stack, simulate);
    for (int pass = 0; pass < 2; pass++)
      for (int i = 0; i < inventory.getSlots() && !stack.func_190926_b(); i++)
        if (pass == 0 ? canItemStacksStack(inventory.getStackInSlot(i), stack) : inventory.getStackInSlot(i).func_190926_b())
          stack = inventory.insertItem(i, stack, simulate);
    return stack;
  }

  /**
   * Not in Forge's ItemHandlerHelper; follows ItemStackHandler's insertion rules but stores the
   * result through the set callback instead.
   */
  public static ItemStack insert(IItemHandler h, int slot, ItemStack stack, boolean simulate, BiConsumer<Integer, ItemStack> set) {
    ItemStack existing = h.getStackInSlot(slot);
    if (stack.func_190926_b() || !existing.func_190926_b() && !canItemStacksStack(stack, existing)) return stack;
    int moved = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), h.getSlotLimit(slot)) - existing.func_190916_E());
    if (moved <= 0) return stack;
    if (!simulate) {
      if (existing.func_190926_b()) existing = copyStackWithSize(stack, moved);
      else existing.func_190917_f(moved);
      set.accept(slot, existing);
    }
    return copyStackWithSize(stack, stack.func_190916_E() - moved);
  }

  /**
   * Unlike ItemStackHandler, an extraction that empties the slot returns a copy, not the slot's
   * own stack.
   */
  public static ItemStack extract(IItemHandler h, int slot, int amount, boolean simulate, BiConsumer<Integer, ItemStack> set) {
    ItemStack existing = h.getStackInSlot(slot);
    int n = Math.min(amount, Math.min(existing.func_190916_E(), existing.func_77976_d()));
    if (n <= 0) return ItemStack.field_190927_a;
    if (!simulate) set.accept(slot, copyStackWithSize(existing, existing.func_190916_E() - n));
    return copyStackWithSize(existing, n);
  }
}
