/*
 * Holds one fuel slot that accepts only items the furnace treats as fuel, reports how many items
 * are in it, and saves the slot under "Items".
 */
package com.brilevio.qp.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.NonNullList;

public class TileSolidQuarry extends TileEntity implements IInvTile {
    private final NonNullList<ItemStack> items = IInvTile.slots(1);

    public int getFuelCount() {
        // An empty slot counts as 0.
        return items.get(0).func_190916_E();
    }

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Any slot index other than 0 is refused, whatever the item.
        return slot == 0 && TileEntityFurnace.func_145954_b(stack);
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
