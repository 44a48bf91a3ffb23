/*
 * Contract for a marker that exposes min() and max() corners and a removal that returns item
 * stacks.
 */
package com.brilevio.qp.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public interface IMarker {
    BlockPos min();

    BlockPos max();

    Iterable<ItemStack> removeFromWorldWithItem();
}
