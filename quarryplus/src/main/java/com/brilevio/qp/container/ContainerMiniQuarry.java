/*
 * Mini quarry screen with tool slots 0 to 4, eighteen locked filter slots 5 to 22 and player slots
 * from 23. Filter slots work as ghost slots: a left click with an item stores a one-item copy,
 * other left or right clicks clear the slot, and the cursor stack is never taken. Shift-click
 * moves tools to the player and player items into the tool slots when slot 0 of tools accepts
 * them.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.tile.TileMiniQuarry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public final class ContainerMiniQuarry extends ContainerInventory {
    /**
     * FILTERS is both the tool-slot count and the first filter index, which assumes tile.tools has
     * five slots; PLAYER is 5 + 18.
     */
    private static final int FILTERS = 5;
    private static final int PLAYER = 23;

    private final TileMiniQuarry tile;

    public ContainerMiniQuarry(TileMiniQuarry tile, EntityPlayer player) {
        super(tile::usable);
        this.tile = tile;
        tileSlots(tile.tools, 5, 8, 44, 18, false);
        for (int i = 0; i < 18; i++)
            func_75146_a(locked(tile.filters, i, 8 + i % 9 * 18, 80 + i / 9 * 32));
        playerSlots(player, 35, 150);
    }

    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType type, EntityPlayer player) {
        if (slot < FILTERS || slot >= PLAYER)
            return super.func_184996_a(slot, button, type, player);
        // Only plain left or right pickup clicks change a filter, and only when field_72995_K is
        // false; other click types do nothing.
        if (type == ClickType.PICKUP && (button == 0 || button == 1) && !player.field_70170_p.field_72995_K) {
            ItemStack cursor = player.field_71071_by.func_70445_o();
            ItemStack sample = ItemStack.field_190927_a;
            if (button == 0 && !cursor.func_190926_b()) {
                sample = cursor.func_77946_l();
                sample.func_190920_e(1);
            }
            tile.filters.func_70299_a(slot - FILTERS, sample);
            // Pushes the changed filter to watching clients.
            func_75142_b();
        }
        // Filter clicks always return empty, so no item ever leaves a filter slot.
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        // Filter slots cannot be shift-clicked.
        if (!slot.func_75216_d() || index >= FILTERS && index < PLAYER)
            return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        // Every tool is checked against slot 0's rule, and tools go back to the player slots
        // filled from the end.
        if (index < FILTERS ? !func_75135_a(stack, PLAYER, field_75151_b.size(), true)
                : !tile.tools.func_94041_b(0, stack) || !func_75135_a(stack, 0, FILTERS, false))
            return ItemStack.field_190927_a;
        return moved(slot, stack, copy);
    }
}
