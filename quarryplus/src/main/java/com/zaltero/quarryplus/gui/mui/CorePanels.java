/*
 * Builds the ModularUI panels for a quarry's module, Y-level and status screens, choosing one by
 * the GUI id in the context and returning null for any other id. Each panel reads and writes the
 * block entity through the context. It registers sync values so that server-side numbers reach the
 * client, and it ends with the player inventory slots. getY, maxY and setY are shared by the level
 * panel and by the module panel's Y readout, and setY clamps every write to the range maxY gives.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.value.sync.IntSyncValue;
import com.cleanroommc.modularui.value.sync.LongSyncValue;
import com.cleanroommc.modularui.value.sync.StringSyncValue;
import com.cleanroommc.modularui.widgets.textfield.TextFieldWidget;
import com.brilevio.qp.PowerManager;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileBasic;
import com.brilevio.qp.tile.TileQuarry;
import com.brilevio.qp.tile.TileQuarry2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.enchantment.Enchantment;

import scala.Tuple2;
import scala.collection.Iterator;

final class CorePanels {
    private CorePanels() {}

    static ModularPanel build(MuiContext ctx) {
        int id = ctx.data.guiId;
        if (id == QuarryPlusI.guiIdQuarryModule()) return modules(ctx);
        if (id == QuarryPlusI.guiIdQuarryYLevel() || id == QuarryPlusI.guiIdQuarry2YLevel() || id == QuarryPlusI.guiIdAdvQuarryYLevel()) return level(ctx);
        if (id == QuarryPlusI.guiIdStatus()) return status(ctx);
        return null;
    }

    /**
     * The title key is the string taken from the tile with ".name" appended.
     */
    private static String name(MuiContext ctx) { return ctx.tile.func_145838_q().func_149739_a() + ".name"; }

    private static ModularPanel modules(MuiContext ctx) {
        ModularPanel panel = MuiWidgets.panel(ctx, name(ctx), 176, 166);

        // Only these two tile kinds get the Y readout on the module panel.
        if (ctx.tile instanceof TileQuarry2 || ctx.tile instanceof TileAdvQuarry) {
            MuiWidgets.localizedText(ctx, panel, "module_y", 120, 6, 40, () -> "qp.mui.y_level", () -> Integer.toString(getY(ctx)));
        }

        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 72));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }

    static int getY(MuiContext ctx) {
        if (ctx.tile instanceof TileQuarry2) {
            return ((TileQuarry2) ctx.tile).yLevel();
        }
        if (ctx.tile instanceof TileAdvQuarry) {
            return ((TileAdvQuarry) ctx.tile).yLevel();
        }

        // Every other tile is cast to TileBasic, so any tile outside these three types throws
        // ClassCastException here.
        return ((TileBasic) ctx.tile).yLevel;
    }

    /**
     * Returns the highest Y the quarry may dig to: one below the area's minimum Y, or one below a
     * value read from the tile, clamped to 0..255. For example, yMin 64 gives 63, 0 gives 0 rather
     * than -1, and 300 gives 255.
     */
    static int maxY(MuiContext ctx) {
        int value;

        if (ctx.tile instanceof TileQuarry) {
            value = ((TileQuarry) ctx.tile).yMin;
        } else if (ctx.tile instanceof TileQuarry2) {
            value = ((TileQuarry2) ctx.tile).area().yMin();
        } else {
            value = ctx.tile.func_174877_v().func_177956_o();
        }

        return Math.max(0, Math.min(255, value - 1));
    }

    static void setY(MuiContext ctx, int value) {
        // Clamping here covers buttons and the text field alike; with maxY 63, a request of 70
        // becomes 63 and -5 becomes 0.
        value = Math.max(0, Math.min(maxY(ctx), value));

        if (ctx.tile instanceof TileQuarry2) {
            ((TileQuarry2) ctx.tile).yLevel_$eq(value);
        } else if (ctx.tile instanceof TileAdvQuarry) {
            ((TileAdvQuarry) ctx.tile).yLevel_$eq(value);
        } else {
            ((TileBasic) ctx.tile).setYLevel(value);
        }

        ctx.tile.func_70296_d();
    }

    private static ModularPanel level(MuiContext ctx) {
        ModularPanel panel = MuiWidgets.panel(ctx, name(ctx), 176, 166);

        // Writes from the client take effect only on the server side, and only while
        // QuarryGuiFactory.canInteract allows it.
        IntSyncValue y = new IntSyncValue(() -> getY(ctx), value -> {
            if (!ctx.sync.isClient() && QuarryGuiFactory.canInteract(ctx)) {
                setY(ctx, value);
            }
        });
        // This value is read-only and bounds the text field, so the client cannot type past the
        // server's limit.
        IntSyncValue max = new IntSyncValue(() -> maxY(ctx));
        ctx.sync.syncValue("y_level", 0, y);
        ctx.sync.syncValue("y_max", 0, max);

        MuiWidgets.actionButton(ctx, panel, "y_plus", 68, 18, 40, 18, IKey.str("+"), packet -> {
            // MuiClientInput writes the button, then shift, then ctrl: the button is dropped and
            // shift read second.
            packet.readInt();

            boolean shift = packet.readBoolean();
            // Shift steps by 10 instead of 1. setY clamps, so at Y 5 a shifted minus lands on 0.
            setY(ctx, getY(ctx) + (shift ? 10 : 1));
        });

        panel.child(new TextFieldWidget()
            .value(y)
            .setNumbers(() -> 0, max::getIntValue)
            .pos(60, 39)
            .size(56, 16));

        MuiWidgets.actionButton(ctx, panel, "y_minus", 68, 58, 40, 18, IKey.str("-"), packet -> {
            packet.readInt();

            boolean shift = packet.readBoolean();
            setY(ctx, getY(ctx) - (shift ? 10 : 1));
        });

        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 72));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }

    private static ModularPanel status(MuiContext ctx) {
        TileQuarry2 tile = (TileQuarry2) ctx.tile;
        ModularPanel panel = MuiWidgets.panel(ctx, name(ctx), 176, 226);
        final AtomicInteger page = new AtomicInteger();
        // Rebuilt on every call, so rows follow the tile's live enchantments. Levels of zero or
        // below are dropped, and entries are sorted by enchantment id.
        Supplier<List<int[]>> enchantments = () -> {
            List<int[]> result = new ArrayList<>();
            Iterator<Tuple2<Object, Object>> iterator = TileQuarry2.getEnchantmentMap(tile.enchantments()).iterator();
            while (iterator.hasNext()) {
                Tuple2<Object, Object> entry = iterator.next();
                int level = ((Number) entry._2()).intValue();
                if (level <= 0) continue;
                result.add(new int[]{((Number) entry._1()).intValue(), level});
            }
            result.sort(Comparator.comparingInt(entry -> entry[0]));
            return result;
        };

        panel.child(IKey.lang("quarryplus.status.enchantment").asWidget().pos(8, 20).width(120));
        // The handler reads the button int and both flag booleans but ignores them. Paging is the
        // same with or without shift.
        MuiWidgets.actionButton(ctx, panel, "enchantment_previous", 132, 18, 16, 13, IKey.str("<"), packet -> {
            packet.readInt();

            packet.readBoolean();

            packet.readBoolean();
            page.set(Math.max(0, page.get() - 1));
        });
        MuiWidgets.actionButton(ctx, panel, "enchantment_next", 150, 18, 16, 13, IKey.str(">"), packet -> {
            packet.readInt();

            packet.readBoolean();

            packet.readBoolean();
            // Advances only if a further page holds at least one entry. With 9 entries, page 1
            // moves to page 2 (8 < 9), while page 2 stays put (12 < 9 fails).
            if ((page.get() + 1) * 4 < enchantments.get().size()) page.incrementAndGet();
        });

        for (int i = 0; i < 4; i++) {
            int row = i;
            // Each row is synced as "enchantmentId:level", or empty when the page has no entry there
            StringSyncValue value = new StringSyncValue(() -> {
                List<int[]> list = enchantments.get();
                // The page is clamped to the last one in case the list shrank. With 5 entries and
                // page 2, (5-1)/4 = 1, so rows show indices 4 to 7 and only index 4 is filled. An
                // empty list gives page 0 and every row is blank.
                int currentPage = Math.min(page.get(), Math.max(0, (list.size() - 1) / 4));
                int index = currentPage * 4 + row;
                if (index >= list.size()) return "";
                int[] entry = list.get(index);
                return entry[0] + ":" + entry[1];
            });
            ctx.sync.syncValue("status_enchantment", i, value);
            panel.child(IKey.dynamic(() -> {
                String encoded = value.getStringValue();
                if (encoded.isEmpty()) return "";
                // The split uses a limit of 2 so only the first colon divides id from level.
                String[] parts = encoded.split(":", 2);
                Enchantment enchantment = Enchantment.func_185262_c(Integer.parseInt(parts[0]));
                // An id with no registered enchantment shows its number instead of a translated
                // name.
                String name = enchantment == null ? parts[0] : IKey.lang(enchantment.func_77320_a()).get();
                return name + " " + IKey.lang("enchantment.level." + parts[1]).get();
            }).asWidget().pos(8, 33 + i * 13).width(158));
        }

        MuiWidgets.text(ctx, panel, "required_energy", 8, 87, 160, () -> {
            // This is the break energy at hardness 1.5 for the tile's enchantment mode and
            // unbreaking level, doubled and divided by 1e6. It is then multiplied by efficiency
            // plus one.
            double efficiency = 2.0 * PowerManager.calcEnergyBreak(1.5f, (Integer) TileQuarry2.enchantmentMode().apply(tile.enchantments()), tile.enchantments().unbreaking()) / 1.0e6
                * (tile.enchantments().efficiency() + 1);
            return efficiency + " FE/t";
        });

        LongSyncValue items = new LongSyncValue(tile::getStoredItemCount);
        LongSyncValue fluids = new LongSyncValue(tile::getStoredFluidAmount);
        ctx.sync.syncValue("stored_items", 0, items);
        ctx.sync.syncValue("stored_fluids", 0, fluids);
        // A positive count picks the key that shows the number; zero picks the empty message. Both
        // keys receive the same count argument.
        panel.child(IKey.lang(() -> items.getLongValue() > 0 ? "quarryplus.status.item" : "quarryplus.status.item_empty", () -> new Object[]{items.getLongValue()})
            .asWidget()
            .pos(8, 103)
            .width(160));
        panel.child(IKey.lang(() -> fluids.getLongValue() > 0 ? "quarryplus.status.fluid" : "quarryplus.status.fluid_empty", () -> new Object[]{fluids.getLongValue()})
            .asWidget()
            .pos(8, 118)
            .width(160));

        panel.child(IKey.lang("container.inventory").asWidget().pos(8, 133));
        MuiWidgets.slots(ctx, panel);
        return panel;
    }
}
