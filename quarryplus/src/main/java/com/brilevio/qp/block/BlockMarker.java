/*
 * Marker block with a TileMarker tile and no screen; right-clicking, when field_72995_K is false,
 * asks the tile to try connecting to other markers.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.tile.TileMarker;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class BlockMarker extends BlockMachine {
    public BlockMarker() {
        super("marker", TileMarker::new, -1);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K && world.func_175625_s(pos) instanceof TileMarker marker)
            marker.S_tryConnection();
        // Unlike BlockMachine's -1 case, the click is always used up, even when no TileMarker is
        // present.
        return true;
    }
}
