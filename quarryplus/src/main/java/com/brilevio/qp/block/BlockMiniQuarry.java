/*
 * Mini quarry block. On placement it turns to face away from the placer. Neighbour updates pass
 * the current redstone state to its tile when field_72995_K is false, and the tile drops its
 * inventories when the block is broken. Its placement hook replaces BlockMachine's, so the quarry2
 * marker check does not run here.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileMiniQuarry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class BlockMiniQuarry extends BlockMachine {
    public BlockMiniQuarry() {
        super("mini_quarry", TileMiniQuarry::new, QuarryPlusI.guiIdMiniQuarry());
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // It faces its placer, so the marker it looks for behind it is the one beyond it.
        world.func_180501_a(pos, state.func_177226_a(FACING, placer.func_174811_aO().func_176734_d()), 2);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        // The parent's neighbour handling runs first, and the redstone state is read afterwards.
        super.func_189540_a(state, world, pos, block, from);
        if (!world.field_72995_K && world.func_175625_s(pos) instanceof TileMiniQuarry quarry)
            quarry.redstoneChanged(world.func_175640_z(pos));
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // The inventories are dropped before super runs, while the tile can still be looked up at
        // pos.
        if (world.func_175625_s(pos) instanceof TileMiniQuarry quarry)
            quarry.dropInventories();
        super.func_180663_b(world, pos, state);
    }
}
