/*
 * A machine block with no tile of its own and the FilterPanels controller screen. Its static
 * helper sets the entity type on an adjacent mob spawner, unless the controller is disabled in the
 * config or the entity is blacklisted.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.Config;
import com.zaltero.quarryplus.gui.mui.FilterPanels;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import scala.Symbol;

public class BlockController extends BlockMachine {
    public static final Symbol SYMBOL = Symbol.apply("SpawnerController");

    public BlockController() {
        super("spawnercontroller", null, FilterPanels.CONTROLLER_ID);
    }

    public static boolean setSpawnerEntity(World world, BlockPos controllerPos, ResourceLocation entity) {
        // Comparing with Boolean.TRUE treats a missing key as not disabled; a blacklisted id is
        // refused before any spawner is touched.
        if (Boolean.TRUE.equals(Config.content().disableMapJ().get(SYMBOL))
                || Config.content().spawnerBlacklist().contains(entity))
            return false;
        // Neighbours are checked in the order of EnumFacing.field_82609_l, only the first spawner
        // found is changed, and false means none of the six neighbours is a spawner.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            BlockPos pos = controllerPos.func_177972_a(facing);
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityMobSpawner) {
                ((TileEntityMobSpawner) tile).func_145881_a().func_190894_a(entity);
                // The tile is marked changed, then the same state is passed as old and new with
                // flag 3, so a notification goes out without any change to the block.
                tile.func_70296_d();
                IBlockState state = world.func_180495_p(pos);
                world.func_184138_a(pos, state, state, 3);
                return true;
            }
        }
        return false;
    }
}
