/*
 * Mirrors a legacy container slot inside a ModularUI panel. It copies the source slot's inventory,
 * index and position and takes the given container index as its slot number. Reading, writing,
 * taking, validity checks and stack limits are all routed to the original slot.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.widgets.slot.ModularSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public final class QuarryModularSlot extends ModularSlot {
    public final Slot original;

    public QuarryModularSlot(Slot source, int index) {
        super(source.field_75224_c, source.getSlotIndex(), source.field_75223_e, source.field_75221_f);
        original = source;
        // Sets the slot number to the index given by the caller instead of keeping the source
        // slot's number.
        field_75222_d = index;
    }

    @Override
    public ItemStack func_75211_c() {
        // Reads go to the original slot, so both views show the same stack.
        return original.func_75211_c();
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        original.func_75215_d(stack);
    }

    @Override
    public ItemStack func_75209_a(int amount) {
        return original.func_75209_a(amount);
    }

    @Override
    public void func_75218_e() {
        original.func_75218_e();
    }

    @Override
    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        return original.func_190901_a(player, stack);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return original.func_75214_a(stack);
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        return original.func_82869_a(player);
    }

    @Override
    public int func_75219_a() {
        return original.func_75219_a();
    }

    @Override
    public int func_178170_b(ItemStack stack) {
        return original.func_178170_b(stack);
    }
}
