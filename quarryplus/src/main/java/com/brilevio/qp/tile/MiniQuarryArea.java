/*
 * Immutable inclusive block box whose constructor enforces min <= max on every axis and y within
 * 0..255. at() maps a linear index to a block, walking x fastest, then z, then y from the top
 * layer down, and size() is the number of indices. box() gives the matching bounding box with
 * edges at max + 1. write and read store the six ints, and read returns null for a wrong-length
 * array or invalid bounds.
 */
package com.brilevio.qp.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public record MiniQuarryArea(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public MiniQuarryArea {
        if (minX > maxX || minY > maxY || minZ > maxZ || minY < 0 || maxY > 255)
            throw new IllegalArgumentException("Invalid area " + minX + "," + minY + "," + minZ + " - " + maxX + ","
                    + maxY + "," + maxZ);
    }

    public long size() {
        // The first factor is cast to long, so the whole product is computed in long and large
        // areas do not overflow int.
        return (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
    }

    public BlockPos at(long index) {
        long width = maxX - minX + 1;
        long layer = width * (maxZ - minZ + 1);
        long inLayer = index % layer;
        // Example: x 0..1, y 10..11, z 0..1 gives a layer of 4; index 5 has inLayer 1, so x = 1, z
        // = 0 and y = 11 - 1 = 10.
        return new BlockPos(minX + (int) (inLayer % width), maxY - (int) (index / layer), minZ + (int) (inLayer / width));
    }

    public AxisAlignedBB box() {
        return new AxisAlignedBB(minX, minY, minZ, maxX + 1, maxY + 1, maxZ + 1);
    }

    public NBTTagCompound write() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74783_a("area", new int[] {minX, minY, minZ, maxX, maxY, maxZ});
        return tag;
    }

    public static MiniQuarryArea read(NBTTagCompound tag) {
        int[] a = tag.func_74759_k("area");
        try {
            // The constructor's IllegalArgumentException is caught below and turned into null as
            // well.
            return a.length == 6 ? new MiniQuarryArea(a[0], a[1], a[2], a[3], a[4], a[5]) : null;
        } catch (IllegalArgumentException invalid) {
            return null;
        }
    }
}
