package com.brilevio.qp.block;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileMiniQuarry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class BlockMiniQuarry extends BlockMachine {
    public BlockMiniQuarry() {
        super("mini_quarry", TileMiniQuarry::new, QuarryPlusI.guiIdMiniQuarry());
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos from) {
        super.func_189540_a(state, world, pos, block, from);
        if (!world.field_72995_K && world.func_175625_s(pos) instanceof TileMiniQuarry quarry)
            quarry.redstoneChanged(world.func_175640_z(pos));
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (world.func_175625_s(pos) instanceof TileMiniQuarry quarry)
            quarry.dropInventories();
        super.func_180663_b(world, pos, state);
    }
}
