/*
 * Builds the mini quarry panel: a status line taken from the tile's status key, buttons that call
 * the tile's area selection, run toggle and area display toggle, fixed labels for the tool, allow
 * and deny sections, and a live energy readout, then the shared slot widgets.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.brilevio.qp.tile.TileMiniQuarry;

final class MiniQuarryPanel {
    static ModularPanel build(final MuiContext ctx) {
        final TileMiniQuarry tile = (TileMiniQuarry) ctx.tile;
        final ModularPanel panel = MuiWidgets.panel(ctx, "tile.mini_quarry.name", 230, 240);
        MuiWidgets.localizedText(ctx, panel, "mini_status", 8, 19, 150, tile::statusKey);
        MuiWidgets.button(ctx, panel, "mini_select", 166, 18, 56, 18, "qp.mini.select_area",
            packet -> tile.selectArea());
        panel.child(IKey.lang("qp.mini.tools").asWidget().pos(8, 32).width(140));
        MuiWidgets.button(ctx, panel, "mini_run", 104, 44, 60, 18, "qp.mini.toggle",
            packet -> tile.toggleRunning());
        MuiWidgets.button(ctx, panel, "mini_area", 166, 44, 56, 18, "qp.mini.show_area",
            packet -> tile.toggleAreaDisplay());
        panel.child(IKey.lang("qp.mini.allow").asWidget().pos(8, 68).width(210));
        panel.child(IKey.lang("qp.mini.deny").asWidget().pos(8, 100).width(210));
        panel.child(IKey.lang("container.inventory").asWidget().pos(34, 138));
        // Stored energy is shown divided by 100000 using integer division, so 250000 reads "2".
        MuiWidgets.localizedText(ctx, panel, "mini_energy", 8, 228, 214, () -> "qp.mini.energy",
            () -> Long.toString(tile.getStoredEnergy() / 100000L));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }
}
