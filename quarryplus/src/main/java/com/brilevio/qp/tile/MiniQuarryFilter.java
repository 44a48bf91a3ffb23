/*
 * Eighteen-slot filter in which slots 0..8 are an allow list and slots 9..17 a deny list. Samples
 * match on the item from Item.func_150898_a and the meta from func_180651_a of the block state. A
 * deny match rejects at once; otherwise the block passes when the allow list is empty or any allow
 * sample matches.
 */
package com.brilevio.qp.tile;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class MiniQuarryFilter extends InventoryBasic {
    private static final int ALLOW = 9;

    public MiniQuarryFilter() {
        super("tile.mini_quarry.name", false, 18);
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    public boolean allows(IBlockState state) {
        Block block = state.func_177230_c();
        Item item = Item.func_150898_a(block);
        int meta = block.func_180651_a(state);
        boolean listed = false;
        boolean allowed = false;
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack sample = func_70301_a(i);
            if (sample.func_190926_b())
                continue;
            boolean match = sample.func_77973_b() == item && sample.func_77960_j() == meta;
            if (i >= ALLOW && match)
                return false;
            if (i < ALLOW) {
                listed = true;
                allowed |= match;
            }
        }
        // Example: with a single allow sample that does not match, listed is true and allowed is
        // false, so the block is rejected.
        return !listed || allowed;
    }
}
