/*
 * Base container built by chaining calls. tileSlots adds the machine slots, then playerSlots
 * records how many there are and appends 27 main-inventory and 9 hotbar slots, so the calls must
 * come in that order. Shift-clicking moves items from the machine to the player; from the player
 * into the machine when any machine slot accepts the item; otherwise between the main inventory
 * and the hotbar. The access predicate decides whether a player may keep the container open.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.modules.IModuleItem;

import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerInventory extends Container {
    private final Predicate<EntityPlayer> access;
    /**
     * Index of the first player slot; it stays 0 until playerSlots runs.
     */
    private int machineSlots;

    public ContainerInventory(Predicate<EntityPlayer> access) {
        this.access = access;
    }

    public ContainerInventory tileSlots(IInventory inventory, int columns, int x, int y, int step, boolean modules) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            final int index = i;
            // Slots wrap every columns entries; e.g. with 5 columns and step 18, slot 7 sits at x
            // + 36, y + 18.
            func_75146_a(new Slot(inventory, i, x + i % columns * step, y + i / columns * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    // Insertion rules come from the inventory itself, per slot index.
                    return inventory.func_94041_b(index, stack);
                }

                @Override
                public int func_178170_b(ItemStack stack) {
                    // With modules set, stack size is also capped by IModuleItem.slotLimit.
                    return modules ? Math.min(func_75219_a(), IModuleItem.slotLimit(stack)) : super.func_178170_b(stack);
                }
            });
        }
        return this;
    }

    public ContainerInventory playerSlots(EntityPlayer player, int x, int y) {
        machineSlots = field_75151_b.size();
        // Main inventory indices 9 to 35 in three rows, then the hotbar indices 0 to 8, 58 pixels
        // below the top row.
        for (int i = 0; i < 27; i++)
            func_75146_a(new Slot(player.field_71071_by, 9 + i, x + i % 9 * 18, y + i / 9 * 18));
        for (int i = 0; i < 9; i++)
            func_75146_a(hotbarSlot(player, i, x + i * 18, y + 58));
        return this;
    }

    /**
     * Overridable so a subclass can replace individual hotbar slots.
     */
    protected Slot hotbarSlot(EntityPlayer player, int index, int x, int y) {
        return new Slot(player.field_71071_by, index, x, y);
    }

    /**
     * A slot that accepts no items and cannot be taken from, used for display or ghost slots.
     */
    protected static Slot locked(IInventory inventory, int index, int x, int y) {
        return new Slot(inventory, index, x, y) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }

            @Override
            public boolean func_82869_a(EntityPlayer player) {
                return false;
            }
        };
    }

    /**
     * An emptied source slot is cleared, otherwise it is only marked changed; the copy of the
     * original stack is passed through as the result.
     */
    protected static ItemStack moved(Slot slot, ItemStack stack, ItemStack copy) {
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        return copy;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return access.test(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        if (!slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        int end = field_75151_b.size();
        boolean moved;
        // Example with 5 machine slots and end 41: index 2 goes to the player slots 5 to 40,
        // filled from the end; index 10 (main) goes to the machine if any machine slot accepts it,
        // else to the hotbar 32 to 40; index 35 (hotbar) goes to the main slots 5 to 31.
        if (index < machineSlots) moved = func_75135_a(stack, machineSlots, end, true);
        else if (accepts(stack)) moved = fill(stack);
        else moved = index < end - 9 ? func_75135_a(stack, end - 9, end, false)
                : func_75135_a(stack, machineSlots, end - 9, false);
        // An empty result tells the caller nothing was moved.
        if (!moved) return ItemStack.field_190927_a;
        moved(slot, stack, copy);
        // The pickup hook is given the stack as it remains after the move.
        slot.func_190901_a(player, stack);
        return copy;
    }

    private boolean accepts(ItemStack stack) {
        // Checks every machine slot with its own isItemValid rule and stops at the first one that
        // accepts the stack.
        for (int i = 0; i < machineSlots; i++)
            if (field_75151_b.get(i).func_75214_a(stack)) return true;
        return false;
    }

    private boolean fill(ItemStack stack) {
        boolean moved = false;
        // Pass 0 tops up matching non-empty stacks and pass 1 fills empty slots, so existing
        // stacks grow before new slots are used.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < machineSlots && !stack.func_190926_b(); i++) {
                Slot slot = field_75151_b.get(i);
                ItemStack present = slot.func_75211_c();
                // A slot is skipped when its emptiness does not fit the pass, when it refuses the
                // item, or, in pass 0, when item and NBT differ.
                if (present.func_190926_b() != (pass == 1) || !slot.func_75214_a(stack)
                        || pass == 0 && !(ItemStack.func_179545_c(present, stack) && ItemStack.func_77970_a(present, stack)))
                    continue;
                // Room is the smaller of the slot limit and the max stack size, minus what is
                // present; e.g. 40 held, 50 present, limit 64 gives 14.
                int count = Math.min(stack.func_190916_E(),
                        Math.min(slot.func_178170_b(stack), stack.func_77976_d()) - present.func_190916_E());
                if (count <= 0) continue;
                // In pass 1 the count is split off the held stack into the empty slot; in pass 0
                // it is moved across by count.
                if (pass == 1) slot.func_75215_d(stack.func_77979_a(count));
                else {
                    present.func_190917_f(count);
                    stack.func_190918_g(count);
                    slot.func_75218_e();
                }
                moved = true;
            }
        }
        return moved;
    }
}
