package com.brilevio.qp.container;

import com.brilevio.qp.tile.TileWorkbench;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/** Slots 0-26 inputs, 27-44 the recipes the inputs allow, then the player inventory. */
public class ContainerWorkbench extends Container {
    private final TileWorkbench tile;

    public ContainerWorkbench(TileWorkbench tile, EntityPlayer player) {
        this.tile = tile;
        for (int i = 0; i < 27; i++)
            func_75146_a(new Slot(tile, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 0; i < 18; i++)
            func_75146_a(new Slot(tile.display, i, 8 + i % 9 * 18, 90 + i / 9 * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean func_82869_a(EntityPlayer player) {
                    return false;
                }
            });
        for (int i = 0; i < 27; i++)
            func_75146_a(new Slot(player.field_71071_by, 9 + i, 8 + i % 9 * 18, 140 + i / 9 * 18));
        for (int i = 0; i < 9; i++)
            func_75146_a(new Slot(player.field_71071_by, i, 8 + i * 18, 198));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.func_70300_a(player);
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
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
        while (index < 27 && moved && !stack.func_190926_b())
            moved = func_75135_a(stack, 45, 81, true);
        if (index >= 45)
            func_75135_a(stack, 0, 27, false);
        slot.func_75215_d(stack.func_190926_b() ? ItemStack.field_190927_a : stack);
        return ItemStack.field_190927_a;
    }
}
