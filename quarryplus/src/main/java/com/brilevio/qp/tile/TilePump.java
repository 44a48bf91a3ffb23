/*
 * Keeps an ordered list of fluid names for each of the six facings and saves the lists as one NBT
 * string list per facing name. isLiquid tells whether a block state's block is registered to a
 * fluid.
 */
package com.brilevio.qp.tile;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fluids.FluidRegistry;

public final class TilePump extends TileEntity {
    public final Map<EnumFacing, LinkedList<String>> mapping = new EnumMap<>(EnumFacing.class);

    /**
     * Every facing gets an empty list up front, so lookups in mapping never hit a missing key.
     */
    public TilePump() {
        for (EnumFacing facing : EnumFacing.field_82609_l)
            mapping.put(facing, new LinkedList<>());
    }

    public static boolean isLiquid(IBlockState state) {
        return FluidRegistry.lookupFluidForBlock(state.func_177230_c()) != null;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        NBTTagCompound order = new NBTTagCompound();
        mapping.forEach((facing, fluids) -> {
            NBTTagList list = new NBTTagList();
            fluids.forEach(fluid -> list.func_74742_a(new NBTTagString(fluid)));
            order.func_74782_a(facing.func_176610_l(), list);
        });
        tag.func_74782_a("mapping", order);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        NBTTagCompound order = tag.func_74775_l("mapping");
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            // Type 8 asks for string tags; a facing with no saved list reads as an empty list, and
            // every facing's list is replaced while keeping the saved order.
            NBTTagList list = order.func_150295_c(facing.func_176610_l(), 8);
            LinkedList<String> fluids = new LinkedList<>();
            for (int i = 0; i < list.func_74745_c(); i++)
                fluids.add(list.func_150307_f(i));
            mapping.put(facing, fluids);
        }
    }
}
