/*
 * Tests a block state against a fixed set of BlockWrapper rules, and matches when any rule's
 * contain check accepts it.
 */
package com.brilevio.qp.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.block.state.IBlockState;

public final class BlockMatcher implements Predicate<IBlockState> {

    private final BlockWrapper[] rules;

    public BlockMatcher(Iterable<BlockWrapper> source) {
        List<BlockWrapper> copy = new ArrayList<>();
        for (BlockWrapper wrapper : source) {
            copy.add(wrapper);
        }
        // The rules are copied into an array, so later changes to the source iterable do not
        // change which rules apply.
        this.rules = copy.toArray(new BlockWrapper[0]);
    }

    @Override
    public boolean test(IBlockState state) {
        // With no rules, nothing matches. The loop stops at the first rule that accepts the state.
        for (BlockWrapper rule : rules) {
            if (rule.contain(state)) return true;
        }
        return false;
    }
}
