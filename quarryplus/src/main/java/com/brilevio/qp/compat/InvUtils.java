/*
 * Pushes a stack into the item handlers of the six neighbouring tiles one by one and returns
 * whatever none of them took.
 */
package com.brilevio.qp.compat;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public final class InvUtils {
    private InvUtils() {
    }

    public static ItemStack injectToNearTile(World world, BlockPos pos, ItemStack stack) {
        ItemStack rest = stack;
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            // Stops as soon as everything has been inserted.
            if (rest.func_190926_b())
                break;
            TileEntity tile = world.func_175625_s(pos.func_177972_a(facing));
            // The neighbour is queried on its face that touches pos; e.g. for the tile above, that
            // is its down face.
            EnumFacing side = facing.func_176734_d();
            if (tile != null && tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side))
                rest = ItemHandlerHelper.insertItem(tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side),
                        rest, false);
        }
        // The remainder: empty when everything was placed, otherwise what was left after all six
        // faces.
        return rest;
    }
}
