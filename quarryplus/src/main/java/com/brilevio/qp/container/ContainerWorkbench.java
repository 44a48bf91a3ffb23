/*
 * Builds a workbench container whose indices below 27 are the tile's slots, 27 to 44 are 18 locked
 * slots showing tile.display, and 45 onward are the player's slots. Clicks in the display range
 * select a recipe instead of moving items, and shift-clicks move stacks between the tile range and
 * the player range. When the container is built for an EntityPlayerMP, a TileMessage of the tile
 * is sent to that player.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.QuarryPlus;
import com.brilevio.qp.packet.TileMessage;
import com.brilevio.qp.tile.TileWorkbench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerWorkbench extends ContainerInventory {
    private final TileWorkbench tile;

    public ContainerWorkbench(TileWorkbench tile, EntityPlayer player) {
        super(tile::func_70300_a);
        this.tile = tile;
        tileSlots(tile, 9, 8, 18, 18, false);
        // Lays out two rows of nine at 18-pixel steps; for example, i = 10 lands at x = 8 + 1*18 =
        // 26 and y = 90 + 18 = 108.
        for (int i = 0; i < 18; i++)
            func_75146_a(locked(tile.display, i, 8 + i % 9 * 18, 90 + i / 9 * 18));
        playerSlots(player, 8, 140);
        if (player instanceof EntityPlayerMP mp)
            QuarryPlus.CHANNEL.sendTo(TileMessage.create(tile), mp);
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // Display clicks never reach the normal handling, so their items cannot be taken; dragType
        // 1 is passed to selectRecipe as the boolean flag.
        if (slotId >= 27 && slotId < 45) {
            tile.selectRecipe(slotId - 27, dragType == 1);
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, type, player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        if (index >= 27 && index < 45 || !slot.func_75216_d())
            return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c().func_77946_l();
        boolean moved = true;
        // From the tile range, repeats func_75135_a into 45..81 for as long as it reports progress
        // and the copy is not empty.
        while (index < 27 && moved && !stack.func_190926_b())
            moved = func_75135_a(stack, 45, 81, true);
        if (index >= 45)
            func_75135_a(stack, 0, 27, false);
        // The slot keeps whatever is left of the copy, or the empty stack when all of it moved.
        slot.func_75215_d(stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        return ItemStack.field_190927_a;
    }
}
