package com.brilevio.qp.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public class TilePlacer extends TileEntity implements IInvTile {
    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(9, ItemStack.field_190927_a);

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return slot >= 0 && slot < items.size();
    }

    @Override
    public String func_70005_c_() {
        return "tile.placerplus.name";
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74782_a("Items", IInvTile.write(items));
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        IInvTile.read(items, tag.func_150295_c("Items", 10));
    }
}
