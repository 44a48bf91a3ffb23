/*
 * Runs a scripted self-test against a live mini quarry tile on the server and throws
 * IllegalStateException with a message at the first failed check. It covers marker area selection,
 * redstone edge handling, harvesting with tool wear and energy use, NBT save and load, and several
 * cases where work must be refused, then checks export to a chest. Between scenarios the tile is
 * reset to a one-block area with full energy. The test changes blocks in the world around the tile
 * and at the target position.
 */
package com.zaltero.quarryplus.gui.mui;

import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.MiniQuarryArea;
import com.brilevio.qp.tile.TileMarker;
import com.brilevio.qp.tile.TileMiniQuarry;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

final class MiniQuarrySmokeChecks {
    private static void check(final boolean valid, final String message) {
        if (!valid) throw new IllegalStateException(message);
    }

    private static void tick(final TileMiniQuarry tile) {
        final World world = tile.func_145831_w();
        // Sets the value passed to func_82738_a to the next multiple of 40 strictly above
        // func_82737_E, then runs one tile update; for example, both 80 and 85 give 120.
        world.func_82738_a((world.func_82737_E() / 40L + 1L) * 40L);
        tile.func_73660_a();
    }

    private static void stop(final TileMiniQuarry tile) {
        if (tile.isRunning()) tile.toggleRunning();
    }

    private static IItemHandler handler(final TileMiniQuarry tile) {
        return tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
    }

    /**
     * Counts only slots from index 5 upward, which the test treats as output; lower slots are
     * skipped.
     */
    private static int outputCount(final TileMiniQuarry tile, final Item item) {
        int count = 0;
        final IItemHandler handler = handler(tile);
        for (int slot = 5; slot < handler.getSlots(); slot++)
            if (handler.getStackInSlot(slot).func_77973_b() == item) count += handler.getStackInSlot(slot).func_190916_E();
        return count;
    }

    /**
     * Restores a known state: the tile is stopped, the area is limited to the target block, the 18
     * filter slots and the tools are cleared, the outputs are emptied and energy is set to
     * 10000000000.
     */
    private static void reset(final TileMiniQuarry tile, final BlockPos target) {
        stop(tile);
        tile.setArea(new MiniQuarryArea(target.func_177958_n(), target.func_177956_o(), target.func_177952_p(),
            target.func_177958_n(), target.func_177956_o(), target.func_177952_p()));
        for (int slot = 0; slot < 18; slot++) tile.filters.func_70299_a(slot, ItemStack.field_190927_a);
        tile.tools.func_174888_l();
        final IItemHandler handler = handler(tile);
        for (int slot = 5; slot < handler.getSlots(); slot++) handler.extractItem(slot, Integer.MAX_VALUE, false);
        tile.setStoredEnergy(10000000000L);
    }

    static void verify(final EntityPlayerMP player, final TileMiniQuarry tile) {
        final WorldServer world = player.func_71121_q();
        final BlockPos target = new BlockPos(5, 64, 2);
        final BlockPos power = tile.func_174877_v().func_177976_e();
        stop(tile);
        // Four marker positions around the tile, each with a block placed just below it; the
        // connection is triggered from the first marker.
        final BlockPos[] markers = {
            tile.func_174877_v().func_177968_d(),
            tile.func_174877_v().func_177968_d().func_177965_g(5),
            tile.func_174877_v().func_177970_e(6),
            tile.func_174877_v().func_177970_e(6).func_177965_g(5)
        };
        for (final BlockPos marker : markers) {
            world.func_175656_a(marker.func_177977_b(), Blocks.field_150348_b.func_176223_P());
            world.func_175656_a(marker, QuarryPlusI.blockMarker().func_176223_P());
        }
        ((TileMarker) world.func_175625_s(markers[0])).S_tryConnection();
        // Selection must succeed and give the expected bounds, and afterwards every marker
        // position must be empty.
        check(tile.selectArea() && tile.area().minX() == 3 && tile.area().maxX() == 6 && tile.area().minZ() == 4 && tile.area().maxZ() == 7,
            "Mini Quarry did not select the inside of linked markers");
        for (final BlockPos marker : markers) check(world.func_175623_d(marker), "Mini Quarry did not return consumed markers");
        // Redstone sequence: a first pulse starts the quarry, a held signal and a falling edge
        // leave it running, and a second pulse stops it.
        tile.redstoneChanged(false);
        world.func_175656_a(power, Blocks.field_150451_bX.func_176223_P());
        check(tile.isRunning(), "Redstone rising edge did not start Mini Quarry");
        tile.redstoneChanged(true);
        check(tile.isRunning(), "Held redstone signal toggled Mini Quarry repeatedly");
        world.func_175698_g(power);
        check(tile.isRunning(), "Redstone falling edge stopped Mini Quarry");
        world.func_175656_a(power, Blocks.field_150451_bX.func_176223_P());
        check(!tile.isRunning(), "Second redstone pulse did not stop Mini Quarry");
        world.func_175698_g(power);
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150348_b.func_176223_P());
        ItemStack pick = new ItemStack(Items.field_151046_w);
        pick.func_77966_a(Enchantments.field_185306_r, 1);
        tile.tools.func_70299_a(0, pick);
        tile.toggleRunning();
        tick(tile);
        check(world.func_175623_d(target), "Mini Quarry did not harvest stone");
        // One tick with the enchanted tool must remove the target, add one point of damage to the
        // tool and put exactly one item of the target block in the output.
        check(pick.func_77952_i() == 1 && outputCount(tile, Item.func_150898_a(Blocks.field_150348_b)) == 1, "Silk Touch or tool durability failed");
        check(tile.getStoredEnergy() < 10000000000L, "Mini Quarry did not consume energy");
        final NBTTagCompound saved = tile.func_189515_b(new NBTTagCompound());
        // A fresh tile loaded from the saved NBT must match the original's area, running flag and
        // tool damage.
        final TileMiniQuarry restored = new TileMiniQuarry();
        restored.func_145834_a(world);
        restored.func_145839_a(saved);
        check(restored.area().equals(tile.area()) && restored.isRunning() == tile.isRunning() && restored.tools.func_70301_a(0).func_77952_i() == 1,
            "Mini Quarry save/load lost progress or tools");
        // Damaging the loaded tool must leave the original stack at damage 1, which shows that
        // loading did not share the stack object.
        restored.tools.func_70301_a(0).func_77964_b(12);
        check(pick.func_77952_i() == 1, "Loaded tool stacks share mutable state");
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150348_b.func_176223_P());
        tile.tools.func_70299_a(0, new ItemStack(Items.field_151046_w));
        // With zero energy, one tick must leave both the block and the tool untouched.
        tile.setStoredEnergy(0L);
        tile.toggleRunning();
        tick(tile);
        check(!world.func_175623_d(target) && tile.tools.func_70301_a(0).func_77952_i() == 0, "No-energy work damaged tools or blocks");
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150343_Z.func_176223_P());
        tile.tools.func_70299_a(0, new ItemStack(Items.field_151039_o));
        tile.toggleRunning();
        tick(tile);
        check(world.func_180495_p(target).func_177230_c() == Blocks.field_150343_Z, "Low-tier tool harvested obsidian");
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150348_b.func_176223_P());
        tile.tools.func_70299_a(0, new ItemStack(Items.field_151046_w));
        // Protection cancels any break at the target. Unregistering in finally removes it from the
        // event bus even when the check throws.
        final Protection protection = new Protection(target);
        MinecraftForge.EVENT_BUS.register(protection);
        try {
            tile.toggleRunning();
            tick(tile);
            // A cancelled break must use no energy, cause no tool wear and leave the block in
            // place.
            check(!world.func_175623_d(target) && tile.getStoredEnergy() == 10000000000L && tile.tools.func_70301_a(0).func_77952_i() == 0,
                "Protected block consumed energy, tool or block");
        } finally {
            MinecraftForge.EVENT_BUS.unregister(protection);
        }
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150357_h.func_176223_P());
        tile.tools.func_70299_a(0, new ItemStack(Items.field_151046_w));
        // Putting the target block in the first filter slot must still not let it be harvested.
        tile.filters.func_70299_a(0, new ItemStack(Blocks.field_150357_h));
        tile.toggleRunning();
        tick(tile);
        check(world.func_180495_p(target).func_177230_c() == Blocks.field_150357_h, "Allow list bypassed unbreakable blocks");
        reset(tile, target);
        world.func_175656_a(target, Blocks.field_150482_ag.func_176223_P());
        pick = new ItemStack(Items.field_151046_w);
        pick.func_77966_a(Enchantments.field_185306_r, 1);
        // The tool starts at its maximum damage, so one more use breaks it; afterwards the slot
        // must be empty while the drop is still delivered.
        pick.func_77964_b(pick.func_77958_k());
        tile.tools.func_70299_a(0, pick);
        tile.toggleRunning();
        tick(tile);
        check(tile.tools.func_70301_a(0).func_190926_b(), "Broken Mini Quarry tool was retained");
        check(outputCount(tile, Item.func_150898_a(Blocks.field_150482_ag)) == 1, "Ore Silk Touch drop was lost");
        // A chest placed beside the tile must receive the output after one more update.
        final BlockPos chestPos = tile.func_174877_v().func_177974_f();
        world.func_175656_a(chestPos, Blocks.field_150486_ae.func_176223_P());
        tile.func_73660_a();
        final TileEntityChest chest = (TileEntityChest) world.func_175625_s(chestPos);
        check(chest.func_70301_a(0).func_77973_b() == Item.func_150898_a(Blocks.field_150482_ag), "Mini Quarry did not export to adjacent chest");
        stop(tile);
    }

    /**
     * Event listener that cancels any block break at one fixed position; it is registered only for
     * the protection scenario.
     */
    public static final class Protection {
        private final BlockPos target;

        Protection(final BlockPos target) {
            this.target = target;
        }

        @SubscribeEvent
        public void deny(final BlockEvent.BreakEvent event) {
            if (event.getPos().equals(target)) event.setCanceled(true);
        }
    }
}
