/*
 * Wraps a ModularUI container around a legacy container. Clicks, shift-click transfers, merge
 * checks, access checks, change syncing and closing are all forwarded to the legacy container, so
 * it keeps its item rules while ModularUI draws the screen.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.screen.ModularContainer;
import com.cleanroommc.modularui.screen.ModularPanel;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public final class QuarryModularContainer extends ModularContainer {
    private final MuiContext ctx;
    private boolean closed;

    QuarryModularContainer(MuiContext ctx, ModularPanel panel) {
        super(ctx.player, ctx.sync, panel);
        this.ctx = ctx;
        // Clicks and transfers are forwarded by slot index, so both containers must have the same
        // slot count; otherwise an index would point at a different slot.
        if (field_75151_b.size() != ctx.legacy.field_75151_b.size())
            throw new IllegalStateException("Screen " + ctx.data.guiId + " shows " + field_75151_b.size()
                    + " of " + ctx.legacy.field_75151_b.size() + " slots");
    }

    public Container original() {
        return ctx.legacy;
    }

    public QuarryGuiData getGuiData() {
        return ctx.data;
    }

    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType type, EntityPlayer player) {
        return ctx.legacy.func_184996_a(slot, button, type, player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ctx.legacy.func_82846_b(player, index);
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        // A wrapped slot is unwrapped first so that the legacy container sees one of its own
        // slots.
        return ctx.legacy.func_94530_a(stack, slot instanceof QuarryModularSlot s ? s.original : slot);
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return ctx.legacy.func_75145_c(player);
    }

    @Override
    public void func_75142_b() {
        ctx.legacy.func_75142_b();
        super.func_75142_b();
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        // The guard makes the legacy close run only once, even if closing is requested repeatedly.
        if (closed) return;
        closed = true;
        ctx.legacy.func_75134_a(player);
    }
}
