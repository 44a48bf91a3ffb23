/*
 * Edits a list of sample stacks stored on the item in the player's selected hotbar slot. The
 * constructor copies the list from VoidFilter.read into a local InventoryBasic and places the
 * sample slots above the player's inventory and hotbar slots. Clicks on sample slots never move
 * items. On the server, a left click stores VoidFilter.sample of the cursor stack and a right
 * click clears the slot, and then the whole list is written back to the module. Every click first
 * rechecks func_75145_c, which ties the screen to the same hotbar slot and, on the server, to the
 * same stack instance.
 */
package com.brilevio.qp.container;

import com.brilevio.qp.modules.ItemVoidModule;
import com.brilevio.qp.modules.VoidFilter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public final class ContainerVoidModule extends Container {
    /**
     * Hotbar index captured when the container opens; the validity check and the click and slot
     * guards compare against it to block that hotbar slot.
     */
    private final int heldSlot;
    /**
     * The exact stack instance: the server-side check requires identity, not equality, and
     * VoidFilter.write stores into this stack.
     */
    private final ItemStack module;
    private final InventoryBasic samples;

    public ContainerVoidModule(EntityPlayer player) {
        heldSlot = player.field_71071_by.field_70461_c;
        module = player.field_71071_by.func_70448_g();
        samples = new InventoryBasic("item.void_module.name", false, VoidFilter.SIZE);
        NonNullList<ItemStack> stored = VoidFilter.read(module);
        // This expects the read list to hold at least VoidFilter.SIZE entries.
        for (int i = 0; i < VoidFilter.SIZE; i++) {
            samples.func_70299_a(i, stored.get(i));
            // Nine columns 18 pixels apart, so i = 10 gives x = 8 + 1 * 18 = 26 and y = 30 + 1 *
            // 18 = 48; both boolean overrides return false, so contents change only through the
            // click handler below.
            func_75146_a(new Slot(samples, i, 8 + i % 9 * 18, 30 + i / 9 * 18) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean func_82869_a(EntityPlayer player) {
                    return false;
                }

                @Override
                public int func_75219_a() {
                    return 1;
                }
            });
        }

        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                func_75146_a(new Slot(player.field_71071_by, 9 + row * 9 + col, 8 + col * 18, 94 + row * 18));

        for (int col = 0; col < 9; ++col) {
            // Copied into a final local so the anonymous slot can compare its own hotbar index
            // with heldSlot.
            final int index = col;
            func_75146_a(new Slot(player.field_71071_by, col, 8 + col * 18, 152) {
                @Override
                public boolean func_82869_a(EntityPlayer player) {
                    return index != heldSlot;
                }

                @Override
                public boolean func_75214_a(ItemStack stack) {
                    return index != heldSlot;
                }
            });
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        ItemStack stack = player.field_71071_by.func_70448_g();
        // The identity test applies only when field_72995_K is false; otherwise any enabled
        // ItemVoidModule in the same slot passes.
        return player.field_71071_by.field_70461_c == heldSlot && stack.func_77973_b() instanceof ItemVoidModule
            && ((ItemVoidModule) stack.func_77973_b()).enabled()
            && (player.field_70170_p.field_72995_K || stack == module);
    }

    @Override
    public ItemStack func_184996_a(int slot, int button, ClickType type, EntityPlayer player) {
        if (!func_75145_c(player)) {
            return ItemStack.field_190927_a;
        }
        // For SWAP clicks the button holds a hotbar index, so this rejects swaps that involve the
        // held module's slot.
        if (type == ClickType.SWAP && button == heldSlot) {
            return ItemStack.field_190927_a;
        }
        if (slot >= 0 && slot < VoidFilter.SIZE) {
            if (type == ClickType.PICKUP && (button == 0 || button == 1) && !player.field_70170_p.field_72995_K) {
                ItemStack cursor = player.field_71071_by.func_70445_o();
                samples.func_70299_a(slot, button == 1 ? ItemStack.field_190927_a : VoidFilter.sample(cursor));
                // Rebuilt from every samples entry, so the written list always has SIZE entries,
                // including slots left unchanged.
                NonNullList<ItemStack> stored = NonNullList.func_191197_a(VoidFilter.SIZE, ItemStack.field_190927_a);
                for (int i = 0; i < stored.size(); i++) {
                    stored.set(i, samples.func_70301_a(i));
                }
                VoidFilter.write(module, stored);
                player.field_71071_by.func_70296_d();
                func_75142_b();
            }
            // Sample-slot clicks return empty on both sides and never reach super, so the cursor
            // stack is left as it was.
            return ItemStack.field_190927_a;
        } else if (slot == 45 + heldSlot) { // 18 samples + 3 * 9 inventory + heldSlot
            return ItemStack.field_190927_a;
        } else {
            return super.func_184996_a(slot, button, type, player);
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slot) {
        // Shift-clicks do nothing for every slot.
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean func_94530_a(ItemStack stack, Slot slot) {
        // Sample slots always answer false here; all other slots defer to super.
        return slot.field_75224_c != samples && super.func_94530_a(stack, slot);
    }
}
