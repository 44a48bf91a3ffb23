/*
 * Extends ModularUI's position-based GUI data with the quarry GUI id, and looks up the tile entity
 * at that position in the world each time it is asked.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.factory.PosGuiData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public final class QuarryGuiData extends PosGuiData {
    public final int guiId;

    public QuarryGuiData(EntityPlayer player, BlockPos pos, int guiId) {
        super(player, pos);
        this.guiId = guiId;
    }

    public int getGuiId() {
        return guiId;
    }

    public TileEntity getTileEntity() {
        return getWorld().func_175625_s(getBlockPos());
    }
}
