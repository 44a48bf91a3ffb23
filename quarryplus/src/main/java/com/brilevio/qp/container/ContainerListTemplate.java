/*
 * Container for the template item: a single input slot backed by a one-slot InventoryBasic, plus
 * the player inventory with the slot holding the template locked. It stays open only while the
 * player's current item is the template, and on close any input is returned to the player or
 * dropped.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.QuarryPlusI;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public final class ContainerListTemplate extends ContainerInventory {
    public final IInventory craftMatrix = new InventoryBasic("item.template.name", false, 1);
    private final int heldSlot;

    public ContainerListTemplate(EntityPlayer player) {
        // Checked each time the predicate runs, so the container closes once the template is no
        // longer the current item.
        super(p -> p.field_71071_by.func_70448_g().func_77973_b() == QuarryPlusI.itemTemplate());
        // The selected slot is captured when the container opens, so the lock stays on that index.
        heldSlot = player.field_71071_by.field_70461_c;
        func_75146_a(new Slot(craftMatrix, 0, 144, 88));
        // Added after the one input slot, so machineSlots is 1 and shift-click treats only slot 0
        // as the machine.
        playerSlots(player, 8, 135);
    }

    @Override
    protected Slot hotbarSlot(EntityPlayer player, int index, int x, int y) {
        // Locking the held slot stops the template itself from being moved while the screen is
        // open.
        return index != heldSlot ? super.hotbarSlot(player, index, x, y) : locked(player.field_71071_by, index, x, y);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        // The input is taken out of the matrix; if the player inventory cannot hold it all, it is
        // dropped into the world.
        ItemStack input = craftMatrix.func_70304_b(0);
        if (!input.func_190926_b() && !player.field_71071_by.func_70441_a(input))
            player.func_71019_a(input, false);
    }
}
