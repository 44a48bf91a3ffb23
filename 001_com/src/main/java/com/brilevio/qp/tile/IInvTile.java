package com.brilevio.qp.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public interface IInvTile extends IInventory {
    NonNullList<ItemStack> items();

    @Override
    default int func_70302_i_() {
        return items().size();
    }

    @Override
    default boolean func_191420_l() {
        return items().stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    default ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < items().size() ? items().get(slot) : ItemStack.field_190927_a;
    }

    @Override
    default ItemStack func_70298_a(int slot, int count) {
        ItemStack taken = ItemStackHelper.func_188382_a(items(), slot, count);
        if (!taken.func_190926_b())
            func_70296_d();
        return taken;
    }

    @Override
    default ItemStack func_70304_b(int slot) {
        ItemStack taken = ItemStackHelper.func_188383_a(items(), slot);
        func_70296_d();
        return taken;
    }

    @Override
    default void func_70299_a(int slot, ItemStack stack) {
        items().set(slot, stack);
        func_70296_d();
    }

    @Override
    default int func_70297_j_() {
        return 64;
    }

    @Override
    default boolean func_70300_a(EntityPlayer player) {
        TileEntity tile = (TileEntity) this;
        return !tile.func_145837_r() && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile
                && player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    default void func_174888_l() {
        items().replaceAll(stack -> ItemStack.field_190927_a);
        func_70296_d();
    }

    static NBTTagList write(NonNullList<ItemStack> items) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).func_190926_b())
                continue;
            NBTTagCompound tag = items.get(i).func_77955_b(new NBTTagCompound());
            tag.func_74768_a("Count", items.get(i).func_190916_E());
            tag.func_74768_a("Slot", i);
            list.func_74742_a(tag);
        }
        return list;
    }

    static void read(NonNullList<ItemStack> items, NBTTagList list) {
        items.replaceAll(stack -> ItemStack.field_190927_a);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74762_e("Slot");
            if (slot < 0 || slot >= items.size())
                continue;
            ItemStack stack = new ItemStack(tag);
            stack.func_190920_e(tag.func_74762_e("Count"));
            items.set(slot, stack);
        }
    }
}
