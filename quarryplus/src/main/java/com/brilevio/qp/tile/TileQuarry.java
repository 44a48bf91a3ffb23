/*
 * Keeps a yMin value that defaults to the tile's own Y when its position is set, unless a saved
 * yMin was already loaded from NBT, and writes it back on save.
 */
package com.brilevio.qp.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class TileQuarry extends TileBasic {
    public int yMin;
    private boolean yMinLoaded;

    @Override
    public void func_174878_a(BlockPos pos) {
        super.func_174878_a(pos);
        if (!yMinLoaded)
            yMin = pos.func_177956_o();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74768_a("yMin", yMin);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        yMinLoaded = tag.func_74764_b("yMin");
        if (yMinLoaded)
            yMin = tag.func_74762_e("yMin");
    }
}
