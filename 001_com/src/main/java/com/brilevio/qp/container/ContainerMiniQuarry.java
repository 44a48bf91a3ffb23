package com.brilevio.qp.container;

import com.brilevio.qp.tile.TileMiniQuarry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Slots 0-4 are the tools, 5-22 the filter samples (5-13 allow, 14-22 deny), then the player
 * inventory: 23-49 main, 50-58 hotbar.
 */
public final class ContainerMiniQuarry extends Container {
    private static final int FILTERS = 5;
    private static final int PLAYER = 23;

    private final TileMiniQuarry tile;

    public ContainerMiniQuarry(TileMiniQuarry tile, EntityPlayer player) {
        this.tile = tile;
        for (int i = 0; i < 5; i++) {
            final int index = i;
            func_75146_a(new Slot(tile.tools, i, 8 + i * 18, 44) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return tile.tools.func_94041_b(index, stack);
                }
            });
        }
        for (int i = 0; i < 18; i++) {
            func_75146_a(new Slot(tile.filters, i, 8 + i % 9 * 18, 80 + i / 9 * 32) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean func_82869_a(EntityPlayer player) {
                    return false;
                }
            });
        }
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(player.field_71071_by, 9 + row * 9 + col, 35 + col * 18, 150 + row * 18));
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(player.field_71071_by, col, 35 + col * 18, 208));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.usable(player);
    }

    /**
     * A filter slot is a ghost: on the server a left click stores a one-item copy of the cursor
     * (an empty cursor clears it), a right click clears it, and the cursor is never taken.
     */
    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType type, EntityPlayer player) {
        if (slot < FILTERS || slot >= PLAYER)
            return super.func_184996_a(slot, button, type, player);
        if (type == ClickType.PICKUP && (button == 0 || button == 1) && !player.field_70170_p.field_72995_K) {
            ItemStack cursor = player.field_71071_by.func_70445_o();
            ItemStack sample = ItemStack.field_190927_a;
            if (button == 0 && !cursor.func_190926_b()) {
                sample = cursor.func_77946_l();
                sample.func_190920_e(1);
            }
            tile.filters.func_70299_a(slot - FILTERS, sample);
            func_75142_b();
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Shift-click moves a tool from the player into the tool slots, or a tool back to the player.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = (Slot) field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d() || index >= FILTERS && index < PLAYER)
            return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        if (index < FILTERS ? !func_75135_a(stack, PLAYER, field_75151_b.size(), true)
                : !tile.tools.func_94041_b(0, stack) || !func_75135_a(stack, 0, FILTERS, false))
            return ItemStack.field_190927_a;
        if (stack.func_190926_b())
            slot.func_75215_d(ItemStack.field_190927_a);
        else
            slot.func_75218_e();
        return copy;
    }
}
