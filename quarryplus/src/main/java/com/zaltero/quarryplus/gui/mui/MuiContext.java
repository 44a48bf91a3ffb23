/*
 * Gathers what one quarry GUI panel needs: the GUI data, with the player and tile entity taken
 * from it, the legacy container, the panel's sync manager and the UI settings.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.screen.UISettings;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public final class MuiContext {
    public final QuarryGuiData data;
    public final EntityPlayer player;
    public final TileEntity tile;
    public final Container legacy;
    public final PanelSyncManager sync;
    public final UISettings settings;

    public MuiContext(QuarryGuiData data, Container legacy,
                      PanelSyncManager sync, UISettings settings) {
        this.data = data;
        this.player = data.getPlayer();
        this.tile = data.getTileEntity();
        this.legacy = legacy;
        this.sync = sync;
        this.settings = settings;
    }

    public EnumFacing facing() {
        // Gui ids encode the facing index as an offset from 100 or 120.
        int base = data.guiId >= 120 ? 120 : 100;
        return EnumFacing.func_82600_a(data.guiId - base);
    }
}
