// Stand-in of Forge 1.12.2's ItemStackHandler: a resizable slot list saved as "Items" and "Size".
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.util.NonNullList;

/**
 * Implements only IItemHandler, whereas Forge's ItemStackHandler is also IItemHandlerModifiable
 * and INBTSerializable.
 */
public class ItemStackHandler implements IItemHandler {
  protected NonNullList<ItemStack> stacks;

  public ItemStackHandler(int size) { setSize(size); }
  public void setSize(int size) { stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a); }
  @Override public int getSlots() { return stacks.size(); }
  @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
  @Override public int getSlotLimit(int slot) { return 64; }
  public void setStackInSlot(int slot, ItemStack stack) {
    stacks.set(slot, stack);
    onContentsChanged(slot);
  }

  @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return ItemHandlerHelper.insert(this, slot, stack, simulate, this::setStackInSlot); }
  @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return ItemHandlerHelper.extract(this, slot, amount, simulate, this::setStackInSlot); }

  public NBTTagCompound serializeNBT() {
    NBTTagList list = new NBTTagList();
    for (int i = 0; i < stacks.size(); i++) {
      if (stacks.get(i).func_190926_b()) continue;
      NBTTagCompound entry = new NBTTagCompound();
      entry.func_74768_a("Slot", i);
      list.func_74742_a(stacks.get(i).func_77955_b(entry));
    }
    NBTTagCompound tag = new NBTTagCompound();
    tag.func_74782_a("Items", list);
    tag.func_74768_a("Size", stacks.size());
    return tag;
  }

  /**
   * Forge's deserializeNBT ends by calling an onLoad hook, which this stub lacks.
   */
  public void deserializeNBT(NBTTagCompound tag) {
    setSize(tag.func_150297_b("Size", 3) ? tag.func_74762_e("Size") : stacks.size());
    NBTTagList list = tag.func_150295_c("Items", 10);
    for (int i = 0; i < list.func_74745_c(); i++) {
      NBTTagCompound entry = list.func_150305_b(i);
      int slot = entry.func_74762_e("Slot");
      if (slot >= 0 && slot < stacks.size()) stacks.set(slot, new ItemStack(entry));
    }
  }

  protected void onContentsChanged(int slot) { }
}
