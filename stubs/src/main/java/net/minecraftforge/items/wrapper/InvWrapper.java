// Stand-in of Forge 1.12.2's InvWrapper: an IInventory seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.*;

public class InvWrapper implements IItemHandlerModifiable {
  private final IInventory inv;

  public InvWrapper(IInventory inv) { this.inv = inv; }

  @Override public int getSlots() { return inv.func_70302_i_(); }
  @Override public ItemStack getStackInSlot(int slot) { return inv.func_70301_a(slot); }
  @Override public int getSlotLimit(int slot) { return inv.func_70297_j_(); }
  @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.func_94041_b(slot, stack); }
  @Override public void setStackInSlot(int slot, ItemStack stack) { inv.func_70299_a(slot, stack); }

  @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    if (stack.func_190926_b() || !inv.func_94041_b(slot, stack)) return stack;
    ItemStack existing = inv.func_70301_a(slot);
    if (!existing.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(stack, existing)) return stack;
    int moved = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), getSlotLimit(slot)) - existing.func_190916_E());
    if (moved <= 0) return stack;
    if (!simulate) {
      if (existing.func_190926_b()) inv.func_70299_a(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
      else existing.func_190917_f(moved);
      inv.func_70296_d();
    }
    return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
  }

  @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
    ItemStack existing = inv.func_70301_a(slot);
    int n = Math.min(amount, existing.func_190916_E());
    if (n <= 0) return ItemStack.field_190927_a;
    if (simulate) return ItemHandlerHelper.copyStackWithSize(existing, n);
    ItemStack taken = inv.func_70298_a(slot, n);
    inv.func_70296_d();
    return taken;
  }
}
