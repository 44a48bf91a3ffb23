/*
 * Shared builders that quarry panels use to turn a MuiContext into widgets. They make titled
 * panels, copy legacy container slots into item slot widgets, show server-supplied text through
 * registered sync values, and add buttons whose clicks run as synced actions on the other side.
 * All sync registration goes through ctx.sync under the caller's name.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.value.sync.StringSyncValue;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.slot.ItemSlot;
import com.brilevio.qp.container.ContainerMiniQuarry;
import com.brilevio.qp.container.ContainerWorkbench;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.inventory.Slot;
import net.minecraft.network.PacketBuffer;

public final class MuiWidgets {
    private MuiWidgets() {}

    public static ModularPanel panel(MuiContext ctx, String title, int width, int height) {
        // The panel id includes the gui id, and the title width leaves room for the close button.
        ModularPanel panel = ModularPanel.defaultPanel(
                "quarryplus_" + ctx.data.guiId, width, height);
        panel.child(IKey.lang(title)
                .asWidget().pos(8, 6).width(width - 28));
        panel.child(ButtonWidget.panelCloseButton());
        return panel;
    }

    public static void slots(MuiContext ctx, ModularPanel panel) {
        // Wraps each legacy slot under its own index, so widget order and slot numbering match the
        // legacy container. Each widget is placed one unit before the legacy slot's stored
        // position on both axes.
        for (int i = 0; i < ctx.legacy.field_75151_b.size(); i++) {
            Slot source = ctx.legacy.field_75151_b.get(i);
            QuarryModularSlot adapted = new QuarryModularSlot(source, i);
            if (source.field_75224_c == ctx.player.field_71071_by) {
                adapted.slotGroup("player_inventory");
            }
            ItemSlot widget = new ItemSlot().slot(adapted)
                    .pos(source.field_75223_e - 1, source.field_75221_f - 1);
            // Mini quarry slots 5 to 22 get the void-module hint.
            if (ctx.legacy instanceof ContainerMiniQuarry && i >= 5 && i < 23) {
                widget.tooltipBuilder(tooltip -> tooltip.addLine(IKey.lang("qp.mui.void_module_hint")));
            }
            if (ctx.legacy instanceof ContainerWorkbench && i >= 27 && i < 45) {
                // Workbench slots 27 to 44 get a recipe background, indexed from 0.
                widget.background(InventoryPanels.recipeBackground(ctx, i - 27));
            }
            panel.child(widget);
        }
    }

    public static void text(MuiContext ctx, ModularPanel panel, String name, int x, int y,
                            int width, Supplier<String> getter) {
        // The getter supplies the value, which is synced under the name with index 0 and shown by
        // a label that reads it every time it draws.
        StringSyncValue value = new StringSyncValue(getter);
        ctx.sync.syncValue(name, 0, value);
        panel.child(IKey.dynamic(value::getStringValue).asWidget().pos(x, y).width(width));
    }

    @SafeVarargs
    public static void localizedText(MuiContext ctx, ModularPanel panel, String name, int x,
                                     int y, int width, Supplier<String> key,
                                     Supplier<String>... arguments) {
        // The language key is synced at index 0 and each argument at index 1, 2 and so on; the
        // label rebuilds the translated string from the current synced values.
        StringSyncValue translation = new StringSyncValue(key);
        ctx.sync.syncValue(name, 0, translation);
        StringSyncValue[] values = new StringSyncValue[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            values[i] = new StringSyncValue(arguments[i]);
            ctx.sync.syncValue(name, i + 1, values[i]);
        }
        panel.child(IKey.lang(translation::getStringValue, () -> {
            Object[] args = new Object[values.length];
            for (int i = 0; i < values.length; i++) args[i] = values[i].getStringValue();
            return args;
        }).asWidget().pos(x, y).width(width));
    }

    public static void button(MuiContext ctx, ModularPanel panel, String name, int x, int y,
                              int width, int height, String label, Consumer<PacketBuffer> action) {
        actionButton(ctx, panel, name, x, y, width, height, IKey.lang(label), action);
    }

    public static void actionButton(MuiContext ctx, ModularPanel panel, String name, int x, int y,
                                    int width, int height, IKey label, Consumer<PacketBuffer> action) {
        // The received action runs only if QuarryGuiFactory.canInteract accepts the context when
        // the action arrives.
        ctx.sync.registerSyncedAction(name, false, true, packet -> {
            if (QuarryGuiFactory.canInteract(ctx)) {
                action.accept(packet);
            }
        });
        panel.child(new ButtonWidget<>()
                .name(name).pos(x, y).size(width, height)
                .overlay(label)
                .onMousePressed(button -> {
                    // Only left (0) and right (1) clicks are accepted; the button number is
                    // written into the packet for the action to read.
                    if (button != 0 && button != 1) return false;
                    ctx.sync.callSyncedAction(name,
                            packet -> MuiClientInput.write(packet, button));
                    return true;
                }));
    }
}
