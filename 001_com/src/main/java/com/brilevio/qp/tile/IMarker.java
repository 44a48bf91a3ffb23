package com.brilevio.qp.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public interface IMarker {
    BlockPos min();

    BlockPos max();

    /**
     * Removes the markers of this area from the world and gives their items.
     */
    Iterable<ItemStack> removeFromWorldWithItem();
}
