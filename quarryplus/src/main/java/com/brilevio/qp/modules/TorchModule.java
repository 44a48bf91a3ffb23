/*
 * Module that places torches inside a TileQuarry2's area at the quarry's yLevel, and only while
 * the quarry's action is QuarryAction.none(). Grid points start 3 in from the minimum x and z and
 * step by 5 while they stay below the maximum; for example, xMin 0 and xMax 16 give x = 3, 8, 13.
 * A point is filled only when func_175623_d holds there and the block below has a material passing
 * func_76220_a.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.tile.IModule;
import com.brilevio.qp.tile.QuarryAction;
import com.brilevio.qp.tile.TileQuarry2;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class TorchModule implements IModule {
    @Override
    public void invoke(Tick tick) {
        if (!(tick.tile instanceof TileQuarry2 quarry) || quarry.action() != QuarryAction.none())
            return;
        World world = quarry.func_145831_w();
        TileQuarry2.Area area = quarry.area();
        for (int x = area.xMin() + 3; x < area.xMax(); x += 5)
            for (int z = area.zMin() + 3; z < area.zMax(); z += 5) {
                BlockPos pos = new BlockPos(x, quarry.yLevel(), z);
                if (world.func_175623_d(pos) && world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a())
                    world.func_175656_a(pos, Blocks.field_150478_aa.func_176223_P());
            }
    }
}
