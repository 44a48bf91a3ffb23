// Stand-in of Forge 1.12.2's ItemStackHandler: a resizable slot list saved as "Items" and "Size".
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
  protected NonNullList<ItemStack> stacks;

  public ItemStackHandler() { this(1); }
  public ItemStackHandler(int size) { stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a); }

  public void setSize(int size) { stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a); }
  @Override public int getSlots() { return stacks.size(); }
  @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
  @Override public int getSlotLimit(int slot) { return 64; }
  @Override public void setStackInSlot(int slot, ItemStack stack) {
    stacks.set(slot, stack);
    onContentsChanged(slot);
  }

  @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    if (stack.func_190926_b() || !isItemValid(slot, stack)) return stack;
    ItemStack existing = stacks.get(slot);
    int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
    if (!existing.func_190926_b()) {
      if (!ItemHandlerHelper.canItemStacksStack(stack, existing)) return stack;
      limit -= existing.func_190916_E();
    }
    if (limit <= 0) return stack;
    int moved = Math.min(limit, stack.func_190916_E());
    if (!simulate) {
      if (existing.func_190926_b()) stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
      else existing.func_190917_f(moved);
      onContentsChanged(slot);
    }
    return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
  }

  @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
    ItemStack existing = stacks.get(slot);
    int n = Math.min(amount, Math.min(existing.func_190916_E(), existing.func_77976_d()));
    if (n <= 0) return ItemStack.field_190927_a;
    if (!simulate) {
      stacks.set(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.func_190916_E() - n));
      onContentsChanged(slot);
    }
    return ItemHandlerHelper.copyStackWithSize(existing, n);
  }

  @Override public NBTTagCompound serializeNBT() {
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

  @Override public void deserializeNBT(NBTTagCompound tag) {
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
