/*
 * Checks that one quarry tick breaks exactly one block of a 12 by 12 stone layer while module slot
 * 0 is empty, and RepeatTickBudget.repetitions(count) blocks once the repeat stack is back. verify
 * points the quarry's area, yLevel and BreakBlock action at the layer and ticks it through
 * brokenInOneTick. brokenInOneTick counts filled positions with remaining before and after one
 * func_73660_a call. The quarry's state is saved before any change and loaded back in the finally
 * block, even when a check throws.
 */
package com.zaltero.quarryplus.gui.mui;

import com.brilevio.qp.modules.RepeatTickBudget;
import com.brilevio.qp.tile.QuarryAction;
import com.brilevio.qp.tile.TileQuarry2;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

final class RepeatTickSmokeChecks {
    private static final int SIZE = 12;
    /**
     * The layer spans x 40..51 and z 40..51 at y 100, 144 positions in all.
     */
    private static final BlockPos LAYER = new BlockPos(40, 100, 40);

    private RepeatTickSmokeChecks() {}

    private static void check(final boolean valid, final String message) {
        if (!valid) throw new IllegalStateException(message);
    }

    private static int remaining(final World world) {
        int count = 0;
        for (int x = 0; x < SIZE; x++)
            for (int z = 0; z < SIZE; z++)
                if (!world.func_175623_d(LAYER.func_177982_a(x, 0, z))) count++;
        return count;
    }

    private static int brokenInOneTick(final TileQuarry2 quarry) {
        final World world = quarry.func_145831_w();
        // Refilling before each tick makes all three measured ticks start from the same stored
        // energy.
        quarry.setStoredEnergy(quarry.getMaxStored());
        final int before = remaining(world);
        quarry.func_73660_a();
        // For example, 144 before and 143 after gives 1.
        return before - remaining(world);
    }

    static void verify(final EntityPlayerMP player, final TileQuarry2 quarry) {
        final World world = player.field_70170_p;
        check(quarry.func_145831_w() == world, "Quarry is not in the player's world");
        // Taken first so the finally block can load it back with func_145839_a.
        final NBTTagCompound saved = quarry.func_189515_b(new NBTTagCompound());
        // Slot 0 is emptied and its stack held in repeat, so the next two ticks run without it
        // until it is put back.
        final ItemStack repeat = quarry.moduleInv().func_70304_b(0);
        check(repeat.func_190916_E() == RepeatTickBudget.MAX_MODULES, "Repeat module stack missing from module slot 0");
        try {
            for (int x = 0; x < SIZE; x++)
                for (int z = 0; z < SIZE; z++)
                    world.func_175656_a(LAYER.func_177982_a(x, 0, z), Blocks.field_150348_b.func_176223_P());
            final int y = LAYER.func_177956_o();
            // The area reaches one block past the layer on each side (x and z 39..52) at y 101,
            // one above the layer.
            quarry.area_$eq(new TileQuarry2.Area(LAYER.func_177958_n() - 1, y + 1, LAYER.func_177952_p() - 1,
                    LAYER.func_177958_n() + SIZE, y + 1, LAYER.func_177952_p() + SIZE));
            quarry.yLevel_$eq(y);
            quarry.action_$eq(new QuarryAction.BreakBlock(quarry, y, LAYER.func_177984_a()));
            check(brokenInOneTick(quarry) == 1, "Quarry head did not reach its first target");
            // The second tick confirms the rate stays at one without modules.
            check(brokenInOneTick(quarry) == 1, "Quarry did more than one unit of work without repeat modules");
            quarry.moduleInv().func_70299_a(0, repeat);
            final int boosted = brokenInOneTick(quarry);
            // The earlier check tied the count to MAX_MODULES.
            check(boosted == RepeatTickBudget.repetitions(repeat.func_190916_E()),
                    "Repeat modules gave " + boosted + " units of work in one tick");
        } finally {
            // Clears the 144 positions even when a check has thrown.
            for (int x = 0; x < SIZE; x++)
                for (int z = 0; z < SIZE; z++)
                    world.func_175698_g(LAYER.func_177982_a(x, 0, z));
            quarry.func_145839_a(saved);
        }
    }
}
