// Stand-in of Minecraft 1.12.2's TileEntityChest.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public class TileEntityChest extends TileEntity implements IInventory {
  private final NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
  private final InvWrapper itemHandler = new InvWrapper(this);

  @Override public int func_70302_i_() { return 27; }
  @Override public boolean func_191420_l() { return chestContents.stream().allMatch(ItemStack::func_190926_b); }
  @Override public ItemStack func_70301_a(int index) { return chestContents.get(index); }
  @Override public ItemStack func_70298_a(int index, int count) {
    ItemStack stack = ItemStackHelper.func_188382_a(chestContents, index, count);
    if (!stack.func_190926_b()) func_70296_d();
    return stack;
  }
  @Override public ItemStack func_70304_b(int index) { return ItemStackHelper.func_188383_a(chestContents, index); }
  @Override public void func_70299_a(int index, ItemStack stack) {
    chestContents.set(index, stack);
    if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
    func_70296_d();
  }
  @Override public int func_70297_j_() { return 64; }
  @Override public boolean func_70300_a(EntityPlayer player) {
    return field_145850_b.func_175625_s(field_174879_c) == this && player.func_174818_b(field_174879_c) <= 64.0D;
  }
  @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
  @Override public void func_174888_l() { chestContents.clear(); }
  /**
   * Ignores custom names, which Minecraft returns when set.
   */
  @Override public String func_70005_c_() { return "container.chest"; }

  /**
   * Reads no CustomName or LootTable, both of which Minecraft reads.
   */
  @Override public void func_145839_a(NBTTagCompound tag) {
    super.func_145839_a(tag);
    chestContents.clear();
    ItemStackHelper.func_191283_b(tag, chestContents);
  }

  @Override public NBTTagCompound func_189515_b(NBTTagCompound tag) {
    super.func_189515_b(tag);
    ItemStackHelper.func_191282_a(tag, chestContents);
    return tag;
  }

  @Override public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
    return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
  }

  @Override public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
    // Always this chest alone; Forge's chest answers with a handler over both halves when it forms
    // a double chest.
    if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(itemHandler);
    return super.getCapability(capability, facing);
  }
}
