/*
 * Holds a nine-slot item inventory and saves it to NBT and loads it back under the "Items" key
 * through the IInvTile helpers, after the superclass state is written or read.
 */
package com.brilevio.qp.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;

public class TilePlacer extends TileEntity implements IInvTile {
    private final NonNullList<ItemStack> items = IInvTile.slots(9);

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        IInvTile.write(tag, "Items", this);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        IInvTile.read(tag, "Items", this);
    }
}
