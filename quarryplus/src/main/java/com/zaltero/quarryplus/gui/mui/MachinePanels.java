/*
 * Builds the server-side ModularUI panels for the advanced quarry, advanced pump, filler and
 * per-side fluid filter screens, picking one from the GUI id in the context. Each panel is made of
 * MuiWidgets buttons and text widgets whose lambdas act directly on the tile. Button handlers
 * first read the click packet that MuiClientInput.write produces, and text suppliers are evaluated
 * again to show the current tile state. The fluid screen keeps its mode, page and selection in
 * holders captured by its lambdas, so these values last as long as the panel.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileAdvPump;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileFiller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.ChunkPos;
import net.minecraftforge.fluids.FluidStack;

import scala.collection.Iterator;

public final class MachinePanels {
    private MachinePanels() {}

    /**
     * Returns null for any id that matches none of the cases, so callers must handle a missing
     * panel.
     */
    public static ModularPanel build(final MuiContext ctx) {
        final int id = ctx.data.guiId;
        if (id == QuarryPlusI.guiIdAdvQuarry()) return quarry(ctx);
        if (id == QuarryPlusI.guiIdAdvPump()) return pump(ctx);
        if (id == QuarryPlusI.guiIdFiller()) return filler(ctx);
        // Ids 120 to 125 open the fluid screen, with the offset 0 to 5 used as a facing index; for
        // example, 123 gives index 3.
        if (id >= 120 && id < 126) return fluids(ctx, EnumFacing.func_82600_a(id - 120));
        return null;
    }

    /**
     * Reads the three click fields in the order MuiClientInput.write puts them, then discards them
     * for handlers that ignore modifiers.
     */
    private static void consume(final PacketBuffer packet) {
        packet.readInt(); // mouse button
        packet.readBoolean(); // shift
        packet.readBoolean(); // ctrl
    }

    /**
     * Opens the module screen through QuarryGuiFactory, using the same tile world and position.
     */
    private static void modules(final MuiContext ctx) {
        QuarryGuiFactory.open(ctx.player, QuarryPlusI.guiIdQuarryModule(), ctx.tile.func_145831_w(), ctx.tile.func_174877_v());
    }

    private static ModularPanel quarry(final MuiContext ctx) {
        final TileAdvQuarry tile = (TileAdvQuarry) ctx.tile;
        final ModularPanel panel = MuiWidgets.panel(ctx, "tile.chunkdestroyer.name", 176, 166);
        // Buttons come in pairs: each even index is "+" and each odd index is "-", and each pair
        // i/2 targets one horizontal side.
        final int[][] positions = {{98, 16}, {68, 16}, {98, 62}, {68, 62}, {38, 39}, {8, 39}, {158, 39}, {128, 39}};
        for (int i = 0; i < positions.length; i++) {
            final int button = i;
            MuiWidgets.actionButton(ctx, panel, "range" + i, positions[i][0], positions[i][1], 10, 10, IKey.str(i % 2 == 0 ? "+" : "-"), packet -> {
                packet.readInt(); final boolean shift = packet.readBoolean(); final boolean ctrl = packet.readBoolean();
                // Range edits are ignored unless the quarry is in NOT_NEED_BREAK mode and already
                // has a defined dig range.
                if (!tile.mode().is(TileAdvQuarry.NOT_NEED_BREAK()) || !tile.digRange().defined()) return;
                // The step size depends on the modifiers: 1024 for both, 256 for shift, 64 for
                // ctrl and 16 for none. Odd buttons negate it, so button 3 with shift gives -256.
                final int delta = (shift && ctrl ? 1024 : shift ? 256 : ctrl ? 64 : 16) * (button % 2 == 0 ? 1 : -1);
                final NBTTagCompound tag = tile.digRange().toNBT();
                // Buttons 0 to 7 map to facing indices 2 to 5, two buttons per facing.
                final EnumFacing f = EnumFacing.func_82600_a(button / 2 + 2);
                final String min = f.func_176740_k() == EnumFacing.Axis.X ? "minX" : "minZ";
                final String max = f.func_176740_k() == EnumFacing.Axis.X ? "maxX" : "maxZ";
                // A facing that points along the positive axis direction edits the max bound; any
                // other facing edits the min bound.
                final String key = f.func_176743_c() == EnumFacing.AxisDirection.POSITIVE ? max : min;
                // Max grows by delta and min shrinks by it, so a positive delta always widens the
                // range on that side; for example, minX 100 with delta 16 becomes 84.
                final int value = tag.func_74762_e(key) + (key.equals(max) ? delta : -delta);
                // The new bound is kept only if max stays strictly greater than min; otherwise the
                // click does nothing and the tile is not marked dirty.
                if (key.equals(max) ? tag.func_74762_e(min) < value : tag.func_74762_e(max) > value) {
                    tag.func_74768_a(key, value);
                    // The range is rebuilt from the edited NBT and assigned back to the tile.
                    tile.digRange_$eq(TileAdvQuarry.DigRange$.MODULE$.readFromNBT(tag));
                    tile.func_70296_d();
                }
            });
        }
        final int[][] labels = {{79, 17}, {79, 63}, {19, 40}, {139, 40}};
        for (int i = 0; i < 4; i++) {
            final int side = i;
            MuiWidgets.text(ctx, panel, "extent" + i, labels[i][0], labels[i][1], 20, () -> {
                if (!tile.digRange().defined()) return "";
                final ChunkPos chunk = new ChunkPos(tile.func_174877_v());
                // Each label shows the number of blocks between a coordinate of the tile's
                // ChunkPos and the matching dig-range bound. Dividing by 16 turns this into
                // chunks, so 48 blocks reads "3.0".
                final double blocks = side == 0 ? chunk.func_180333_d() - tile.digRange().minZ() :
                    side == 1 ? tile.digRange().maxZ() - chunk.func_180330_f() :
                    side == 2 ? chunk.func_180334_c() - tile.digRange().minX() :
                    tile.digRange().maxX() - chunk.func_180332_e();
                return Double.toString(blocks / 16.0D);
            });
        }
        // Starting without a frame is only allowed in NOT_NEED_BREAK mode.
        MuiWidgets.actionButton(ctx, panel, "quick", 108, 58, 60, 12, IKey.lang("qp.mui.no_frame"), p -> { consume(p); if (tile.mode().is(TileAdvQuarry.NOT_NEED_BREAK())) tile.noFrameStart(); });
        MuiWidgets.actionButton(ctx, panel, "modules", 8, 58, 60, 12, IKey.lang("qp.mui.modules"), p -> { consume(p); modules(ctx); });
        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 72));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }

    private static ModularPanel pump(final MuiContext ctx) {
        final TileAdvPump tile = (TileAdvPump) ctx.tile;
        final ModularPanel panel = MuiWidgets.panel(ctx, "tile.standalonepump.name", 176, 166);
        // These buttons have no text of their own; the localizedText widget placed over each one
        // gives a label that follows the tile state.
        MuiWidgets.actionButton(ctx, panel, "frame", 8, 22, 80, 20, IKey.EMPTY, p -> { consume(p); tile.placeFrame_$eq(!tile.placeFrame()); tile.func_70296_d(); });
        MuiWidgets.localizedText(ctx, panel, "frameLabel", 10, 28, 76, () -> tile.placeFrame() ? "qp.mui.frame_on" : "qp.mui.frame_off");
        MuiWidgets.actionButton(ctx, panel, "delete", 88, 22, 80, 20, IKey.EMPTY, p -> { consume(p); tile.toggleDelete(); tile.func_70296_d(); });
        MuiWidgets.localizedText(ctx, panel, "deleteLabel", 90, 28, 76, () -> tile.delete() ? "qp.mui.delete_on" : "qp.mui.delete_off");
        // Start is ignored while the pump is already working.
        MuiWidgets.actionButton(ctx, panel, "start", 28, 50, 120, 20, IKey.EMPTY, p -> { consume(p); if (!tile.isWorking()) tile.start(); });
        MuiWidgets.localizedText(ctx, panel, "startLabel", 30, 56, 116, () -> tile.isWorking() ? "qp.mui.working" : "qp.mui.start");
        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 72));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }

    private static ModularPanel filler(final MuiContext ctx) {
        final TileFiller tile = (TileFiller) ctx.tile;
        final ModularPanel panel = MuiWidgets.panel(ctx, "tile.filler.name", 176, 222);
        MuiWidgets.actionButton(ctx, panel, "modules", 110, 125, 60, 14, IKey.lang("qp.mui.modules"), p -> { consume(p); modules(ctx); });
        MuiWidgets.actionButton(ctx, panel, "all", 108, 18, 60, 20, IKey.lang("qp.mui.fill_all"), p -> { consume(p); tile.startFillAll(); });
        MuiWidgets.actionButton(ctx, panel, "box", 108, 38, 60, 20, IKey.lang("qp.mui.fill_box"), p -> { consume(p); tile.startFillBox(); });
        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 128));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }

    /**
     * In adding mode, lists the tile's fluidStacks keys that are not yet in this facing's extract
     * set; otherwise lists that set itself. Sorting by the NBT string gives the same order on
     * every call, which matters because each row button and label builds the list again.
     */
    private static List<FluidStack> fluidList(final TileAdvQuarry tile, final EnumFacing facing, final boolean adding) {
        final List<FluidStack> result = new ArrayList<>();
        final Iterator<FluidStack> it = adding ? tile.fluidStacks().keysIterator() : tile.fluidExtractFacings().apply(facing).iterator();
        while (it.hasNext()) {
            final FluidStack fluid = it.next();
            if (!adding || !tile.fluidExtractFacings().apply(facing).contains(fluid)) result.add(fluid);
        }
        result.sort(Comparator.comparing(f -> f.writeToNBT(new NBTTagCompound()).toString()));
        return result;
    }

    private static ModularPanel fluids(final MuiContext ctx, final EnumFacing facing) {
        final TileAdvQuarry tile = (TileAdvQuarry) ctx.tile;
        final ModularPanel panel = MuiWidgets.panel(ctx, "FD." + facing.toString().toLowerCase(Locale.ROOT), 320, 232);
        // Mode, page and selection live in holders captured by the lambdas below, so every widget
        // of this panel sees the same values.
        final AtomicBoolean adding = new AtomicBoolean();
        final AtomicInteger page = new AtomicInteger();
        final FluidStack[] selected = {null};
        MuiWidgets.localizedText(ctx, panel, "page", 8, 20, 304,
            () -> adding.get() ? "qp.mui.select_fluid_page" : "qp.mui.fluid_filter_page",
            () -> Integer.toString(page.get() + 1));
        for (int row = 0; row < 8; row++) {
            final int index = row;
            MuiWidgets.actionButton(ctx, panel, "fluid" + row, 8, 36 + row * 18, 304, 18, IKey.EMPTY, p -> {
                consume(p);
                final List<FluidStack> list = fluidList(tile, facing, adding.get());
                // The index into the full list is page * 8 + row; for example, page 2 row 3 is
                // entry 19. Clicks past the end leave the selection unchanged.
                final int at = page.get() * 8 + index;
                if (at < list.size()) selected[0] = list.get(at);
            });
            MuiWidgets.text(ctx, panel, "fluidName" + row, 12, 41 + row * 18, 296, () -> {
                final List<FluidStack> list = fluidList(tile, facing, adding.get());
                final int at = page.get() * 8 + index;
                if (at >= list.size()) return "";
                final FluidStack f = list.get(at);
                // The selected fluid is marked with a "> " prefix.
                return (f.equals(selected[0]) ? "> " : "") + f.getLocalizedName();
            });
        }
        MuiWidgets.actionButton(ctx, panel, "previous", 8, 183, 30, 18, IKey.str("<"), p -> { consume(p); page.set(Math.max(0, page.get() - 1)); });
        MuiWidgets.actionButton(ctx, panel, "next", 42, 183, 30, 18, IKey.str(">"), p -> {
            // Moves forward only if the next page has an entry: with 16 fluids, page 1 stays put
            // because 2 * 8 is not below 16.
            consume(p); if ((page.get() + 1) * 8 < fluidList(tile, facing, adding.get()).size()) page.incrementAndGet();
        });
        // Switches to adding mode and starts again from page 0 with nothing selected.
        MuiWidgets.button(ctx, panel, "add", 78, 183, 110, 18, "tof.fromlist", p -> { consume(p); adding.set(true); page.set(0); selected[0] = null; });
        MuiWidgets.button(ctx, panel, "remove", 194, 183, 118, 18, "selectServer.delete", p -> {
            // Removal only applies in filter mode, and only to the current selection.
            consume(p); if (!adding.get() && selected[0] != null) {
                tile.fluidExtractFacings().apply(facing).remove(selected[0]);
                tile.func_70296_d(); selected[0] = null;
            }
        });
        MuiWidgets.button(ctx, panel, "done", 8, 207, 148, 18, "gui.done", p -> {
            consume(p);
            if (adding.get()) {
                // The selection is checked again against the current addable list before it is
                // added.
                if (selected[0] != null && fluidList(tile, facing, true).contains(selected[0])) {
                    // A copy with amount 1000 is stored, so the selected stack itself is not
                    // changed.
                    final FluidStack f = selected[0].copy(); f.amount = 1000;
                    tile.fluidExtractFacings().apply(facing).add(f); tile.func_70296_d();
                }
                // After the add attempt the screen always returns to filter mode at page 0. In
                // filter mode, Done instead calls func_71053_j on the player.
                adding.set(false); page.set(0); selected[0] = null;
            } else ctx.player.func_71053_j();
        });
        // Cancel drops the selection and returns to filter mode without changing the tile.
        MuiWidgets.button(ctx, panel, "cancel", 164, 207, 148, 18, "gui.cancel", p -> { consume(p); adding.set(false); page.set(0); selected[0] = null; });
        return panel;
    }
}
