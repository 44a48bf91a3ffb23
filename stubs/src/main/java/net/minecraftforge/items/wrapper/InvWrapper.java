// Stand-in of Forge 1.12.2's InvWrapper: an IInventory seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.*;

public class InvWrapper implements IItemHandler {
  private final IInventory inv;

  public InvWrapper(IInventory inv) { this.inv = inv; }
  @Override public int getSlots() { return inv.func_70302_i_(); }
  @Override public ItemStack getStackInSlot(int slot) { return inv.func_70301_a(slot); }
  @Override public int getSlotLimit(int slot) { return inv.func_70297_j_(); }

  @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    return inv.func_94041_b(slot, stack) ? ItemHandlerHelper.insert(this, slot, stack, simulate, this::set) : stack;
  }

  /**
   * Writes the shrunken stack back through set, while Forge's InvWrapper takes items out with the
   * inventory's decrStackSize.
   */
  @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemHandlerHelper.extract(this, slot, amount, simulate, this::set); }

  private void set(int slot, ItemStack stack) {
    inv.func_70299_a(slot, stack);
    inv.func_70296_d();
  }
}
