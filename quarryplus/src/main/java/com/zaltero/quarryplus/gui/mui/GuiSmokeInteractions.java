/*
 * Runs scripted GUI smoke tests against QuarryModularContainer screens, with each test picked by
 * an integer id. For each id, prepare sets up server-side state: the player's inventory, the tile
 * at POS and the containers' craft matrices. click then replays slot clicks and named button
 * presses from the client. verify reads the resulting server state and throws
 * IllegalStateException through check when an expectation fails. Each verify branch assumes the
 * matching prepare setup followed by the matching click actions, so the three branches for an id
 * must be changed together; configuration separately drives save and cancel on the MUI config
 * screen.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.IMuiScreen;
import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.screen.GuiScreenWrapper;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.brilevio.qp.Config;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.block.BlockBookMover;
import com.brilevio.qp.container.ContainerListTemplate;
import com.brilevio.qp.container.ContainerMover;
import com.brilevio.qp.item.ItemTemplate;
import com.brilevio.qp.modules.VoidFilter;
import com.brilevio.qp.tile.MiniQuarryArea;
import com.brilevio.qp.tile.TileAdvPump;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileBasic;
import com.brilevio.qp.tile.TileMiniQuarry;
import com.brilevio.qp.tile.TilePump;
import com.brilevio.qp.tile.TileQuarry;
import com.brilevio.qp.tile.TileQuarry2;
import com.brilevio.qp.tile.TileWorkbench;
import com.brilevio.qp.utils.BlockData;

import java.util.LinkedList;
import java.util.List;

import mezz.jei.Internal;
import mezz.jei.gui.recipes.RecipeClickableArea;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import scala.collection.mutable.Set;

/** Scripted MUI interaction checks used by the GUI smoke tests. */
@SideOnly(Side.CLIENT)
final class GuiSmokeInteractions {

    /**
     * Fixed position of the tile under test. Every tile lookup and every neighbouring placement
     * (spawner, chunk destroyer) is relative to it, and the casts throw if the expected tile is
     * not here.
     */
    private static final BlockPos POS = new BlockPos(2, 64, 2);

    private GuiSmokeInteractions() {}

    /**
     * Runs on the server before click. It checks that the modular container mirrors the original's
     * slots, empties the player's inventory, puts 16 of Blocks.field_150347_e in slot 9, then
     * applies the per-id setup. Ids with no branch keep only that stack, which click's fallback
     * moves to slot 10.
     */
    static void prepare(EntityPlayerMP player, int id) {
        QuarryModularContainer modular = (QuarryModularContainer) player.field_71070_bA;
        // Container positions used directly in click, such as 0, 1, 5 and 14, rely on the wrapper
        // having exactly one slot per original slot.
        check(modular.field_75151_b.size() == modular.original().field_75151_b.size(), "Duplicate/missing native slots");
        // && binds tighter than ||, so a slot is skipped only when the id is 12 or 17 and the
        // index is 0. Every other slot is cleared for every test.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            // Ids 12 and 17 keep slot 0, which holds the item under test.
            if (id != 12 && id != 17 || i != 0) {
                player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
        player.field_71071_by.func_70299_a(9, new ItemStack(Blocks.field_150347_e, 16));
        TileEntity tile = player.field_70170_p.func_175625_s(POS);
        if (id == 1) {
            // Id 1 removes the stack again so slot 9 starts empty. Its verify counts only
            // Items.field_151042_j and expects 1500 in total.
            player.field_71071_by.func_70299_a(9, ItemStack.field_190927_a);
        } else if (id == 18) {
            TileMiniQuarry mini = (TileMiniQuarry) tile;
            // The area spans x 5 to 6 at y 64, z 2, which are exactly the two positions filled on
            // the next lines.
            mini.setArea(new MiniQuarryArea(5, 64, 2, 6, 64, 2));
            player.field_70170_p.func_175656_a(new BlockPos(5, 64, 2), Blocks.field_150348_b.func_176223_P());
            player.field_70170_p.func_175656_a(new BlockPos(6, 64, 2), Blocks.field_150346_d.func_176223_P());
            ItemStack pickaxe = new ItemStack(Items.field_151046_w);
            pickaxe.func_77966_a(Enchantments.field_185306_r, 1);
            // Slot 9 holds the enchanted tool that click shift-moves into the mini quarry. Slots
            // 10 and 11 hold filter samples of 32 and 16, and verify expects both counts to be
            // unchanged afterwards.
            player.field_71071_by.func_70299_a(9, pickaxe);
            player.field_71071_by.func_70299_a(10, new ItemStack(Blocks.field_150348_b, 32));
            player.field_71071_by.func_70299_a(11, new ItemStack(Blocks.field_150346_d, 16));
            mini.setStoredEnergy(10_000_000_000L);
        } else if (id == 13 && Boolean.getBoolean("quarryplus.repeatSmokeTest")) {
            // Two stacks of 32 are expected to merge into one module slot of 64. The torch module
            // stack of 16 is expected to lose exactly one item, leaving 15 in slot 11.
            player.field_71071_by.func_70299_a(9, new ItemStack(QuarryPlusI.repeatTickModule(), 32));
            player.field_71071_by.func_70299_a(10, new ItemStack(QuarryPlusI.repeatTickModule(), 32));
            player.field_71071_by.func_70299_a(11, new ItemStack(QuarryPlusI.torchModule(), 16));
        } else if (id == 2) {
            // This test has no tile; its inputs go into the original container's craftMatrix. Slot
            // 0 gets a tool with Enchantments.field_185305_q at level 3, and after mover_transfer
            // verify expects level 2 on it and level 1 on the quarry block.
            ContainerMover mover = (ContainerMover) modular.original();
            ItemStack base = new ItemStack(Items.field_151046_w);
            base.func_77966_a(Enchantments.field_185305_q, 3);
            mover.craftMatrix.func_70299_a(0, base);
            mover.craftMatrix.func_70299_a(1, new ItemStack(QuarryPlusI.blockQuarry()));
        } else if (id == 3 || id == 4) {
            TileBasic basic = (TileBasic) tile;
            // Id 3 uses the fortune list and flag; id 4 uses the silk-touch list and flag. Each
            // starts with a single stone entry and include set to false. After the toggle and two
            // deletes in click, verify expects include to be true and the list to be empty.
            List<BlockData> list = id == 3 ? basic.fortuneList : basic.silktouchList;
            list.clear();
            list.add(stone());
            if (id == 3) basic.fortuneInclude = false; else basic.silktouchInclude = false;
        } else if (id == 6) {
            ((TileAdvQuarry) tile).digRange_$eq(new TileAdvQuarry.DigRange(0, 64, 0, 15, 64, 15));
            ((TileAdvQuarry) tile).mode().set(TileAdvQuarry.NOT_NEED_BREAK());
        } else if (id == 7) {
            ((TileAdvPump) tile).placeFrame_$eq(false);
        } else if (id == 10) {
            ((TileQuarry) tile).yMin = 64;
            ((TileBasic) tile).setYLevel(0);
        } else if (id == 11) {
            ((TileAdvQuarry) tile).yLevel_$eq(0);
        } else if (id == 14) {
            // As with ids 10 and 11, yLevel starts at 0, so one y_plus press in click gives the 1
            // that verify checks.
            TileQuarry2 quarry = (TileQuarry2) tile;
            quarry.area_$eq(new TileQuarry2.Area(0, 64, 0, 15, 64, 15));
            quarry.yLevel_$eq(0);
        } else if (id == 12) {
            ((ContainerListTemplate) modular.original()).craftMatrix.func_70299_a(0, new ItemStack(Blocks.field_150348_b));
        } else if (id >= 100 && id < 106) {
            // Ids 100 to 105 pick the facing as id - 100, so id 103 edits the mapping for
            // EnumFacing.func_82600_a(3). The list starts as water then lava, and verify expects
            // only lava to remain.
            TilePump pump = (TilePump) tile;
            pump.mapping.put(EnumFacing.func_82600_a(id - 100), new LinkedList<>(List.of("water", "lava")));
        } else if (id >= 120 && id < 126) {
            // Ids 120 to 125 pick the facing as id - 120. The facing's extract set is reset to
            // water alone, and the quarry's fluidStacks is reset to a single lava tank; verify
            // expects the set to end up holding just lava.
            TileAdvQuarry quarry = (TileAdvQuarry) tile;
            quarry.fluidExtractFacings().apply(EnumFacing.func_82600_a(id - 120)).clear();
            quarry.fluidExtractFacings().apply(EnumFacing.func_82600_a(id - 120)).add(new FluidStack(FluidRegistry.WATER, 1000));
            quarry.fluidStacks().clear();
            FluidStack lava = new FluidStack(FluidRegistry.LAVA, 1000);
            quarry.fluidStacks().put(lava, new FluidTank(lava, 1000));
        } else if (id == 140) {
            // Places Blocks.field_150474_ac at POS.func_177974_f(). verify reads that position
            // back as a TileEntityMobSpawner.
            player.field_70170_p.func_175656_a(POS.func_177974_f(), Blocks.field_150474_ac.func_176223_P());
        }
        modular.func_75142_b();
    }

    /**
     * Runs on the client against the open screen. Every slot action goes through func_187098_a
     * with the container's field_75152_c, and player inventory indices are converted with
     * playerSlot instead of being used as container positions. Ids with no branch here, including
     * 8, fall to the final branch.
     */
    static void click(Minecraft minecraft, int id) {
        QuarryModularContainer modular = (QuarryModularContainer) minecraft.field_71439_g.field_71070_bA;
        check(modular.field_75151_b.size() == modular.original().field_75151_b.size(), "Client slot count mismatch");
        // The JEI check runs only when jei is loaded. It asks for a clickable area at (8, 78) for
        // id 1 or at (80, 36) for id 8. Id 1 must always have one; id 8 must have one exactly when
        // disableMapJ gives false for BlockBookMover.SYMBOL.
        if ((id == 1 || id == 8) && Loader.isModLoaded("jei")) {
            RecipeClickableArea area = Internal.getRuntime().getRecipeRegistry()
                    .getRecipeClickableArea((GuiContainer) minecraft.field_71462_r,
                            id == 1 ? 8 : 80, id == 1 ? 78 : 36);
            boolean enabled = id == 1 || !Config.content().disableMapJ().get(BlockBookMover.SYMBOL);
            check((area != null) == enabled, "Incorrect JEI recipe click area registration");
        }
        if (id == 1) {
            // Shift-clicks container slot 0. verify then counts the moved items to catch any loss
            // or duplication.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 0, 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
        } else if (id == 18) {
            // The order matters. The tool is shift-moved first; then each sample is picked up,
            // placed at container position 5 or 14 and put back into its own player slot, so the
            // cursor is empty before mini_area and mini_run. verify expects filter slots 0 and 9
            // to carry the samples.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 9), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 10), 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 5, 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 10), 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 11), 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 14, 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 11), 0, ClickType.PICKUP, minecraft.field_71439_g);
            press(modular, "mini_area");
            press(modular, "mini_run");
        } else if (id == 2) {
            press(modular, "mover_transfer");
        } else if (id == 3 || id == 4) {
            press(modular, "toggle");
            press(modular, "blocksSelect0");
            press(modular, "delete");
            press(modular, "delete");
        } else if (id == 6) {
            // One press moves digRange minZ from the 0 set in prepare to -16, the value verify
            // checks.
            press(modular, "range0");
        } else if (id == 7) {
            press(modular, "frame");
        } else if (id == 10 || id == 11 || id == 14) {
            press(modular, "y_plus");
        } else if (id == 12) {
            // Picks up player slot 0, which holds the template under test. verify requires
            // func_70445_o to stay empty, so that slot must not give up its item. add then records
            // the stone from craftMatrix slot 0, and modeToggle must leave include false.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 0), 0, ClickType.PICKUP, minecraft.field_71439_g);
            press(modular, "add");
            press(modular, "modeToggle");
        } else if (id == 13 && Boolean.getBoolean("quarryplus.repeatSmokeTest")) {
            // Both repeat module stacks are shift-moved in, then container slot 0 and player slot
            // 8 are shift-clicked, and the torch module stack goes last. verify expects module
            // slots 0 and 1 to hold 64 and 1.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 9), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 10), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 0, 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 8), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, playerSlot(modular, 11), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
        } else if (id == 17) {
            // source is player slot 9, which holds the 16 seeded blocks. Picking them up puts the
            // sample on the cursor for the clicks below.
            int source = playerSlot(modular, 9);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, source, 0, ClickType.PICKUP, minecraft.field_71439_g);
            // Clicking the protected slot 0 must leave the cursor stack in place.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 0, 0, ClickType.PICKUP, minecraft.field_71439_g);
            // Ghost slot: placing copies one sample without consuming the cursor stack;
            // the following clicks must not change it.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 1, 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 1, 1, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, 0, 0, ClickType.QUICK_MOVE, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, source, 0, ClickType.SWAP, minecraft.field_71439_g);
            // Puts the cursor stack back into slot 9. verify expects all 16 items there and an
            // empty cursor.
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, source, 0, ClickType.PICKUP, minecraft.field_71439_g);
        } else if (id >= 100 && id < 106) {
            // Selects entry 0 (water) and presses edit4, then selects entry 1 and presses edit0
            // twice. verify compares the final list with one holding only lava.
            press(modular, "fluidsSelect0");
            press(modular, "edit4");
            press(modular, "fluidsSelect1");
            press(modular, "edit0");
            press(modular, "edit0");
        } else if (id >= 120 && id < 126) {
            // Selects fluid0, presses remove and add, selects fluid0 again and confirms with done.
            press(modular, "fluid0");
            press(modular, "remove");
            press(modular, "add");
            press(modular, "fluid0");
            press(modular, "done");
        } else if (id == 140) {
            // Selects entity entry 0 and confirms; this screen has no slot actions.
            press(modular, "entitiesSelect0");
            press(modular, "done");
        } else if (!modular.field_75151_b.isEmpty()) {
            int from = playerSlot(modular, 9); int to = playerSlot(modular, 10);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, from, 0, ClickType.PICKUP, minecraft.field_71439_g);
            minecraft.field_71442_b.func_187098_a(modular.field_75152_c, to, 0, ClickType.PICKUP, minecraft.field_71439_g);
        }
    }

    /**
     * Runs on the server after click, and the first failed expectation throws. Id 140 returns
     * before the container cast because it only reads the spawner next to POS.
     */
    static void verify(EntityPlayerMP player, int id) {
        if (id == 140) {
            TileEntityMobSpawner spawner =
                    (TileEntityMobSpawner) player.field_70170_p.func_175625_s(POS.func_177974_f());
            // The compound comes from func_145881_a().func_189530_b. The string under SpawnData
            // then id passes as long as it is not minecraft:pig.
            NBTTagCompound entity = spawner.func_145881_a().func_189530_b(new NBTTagCompound());
            check(!entity.func_74775_l("SpawnData").func_74779_i("id").equals("minecraft:pig"),
                    "Spawner selection failed");
            return;
        }
        QuarryModularContainer modular = (QuarryModularContainer) player.field_71070_bA;
        TileEntity tile = player.field_70170_p.func_175625_s(POS);
        if (id == 1) {
            int count = 0;
            // Sums Items.field_151042_j across every stack in field_70462_a, so items split over
            // several stacks still count. The total must be exactly 1500, and workbench slot 0
            // must be empty.
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                if (stack.func_77973_b() == Items.field_151042_j) count += stack.func_190916_E();
            }
            check(count == 1500 && ((TileWorkbench) tile).func_70301_a(0).func_190926_b(), "Large-stack shift transfer lost/duplicated items");
        } else if (id == 18) {
            TileMiniQuarry mini = (TileMiniQuarry) tile;
            // The tool slot must hold the tool shift-moved from slot 9, and showArea must be on
            // after mini_area. Filters 0 and 9 must hold the samples while the player keeps 32 and
            // 16, so placing a filter must not take the player's items.
            check(mini.tools.func_70301_a(0).func_77973_b() == Items.field_151046_w, "Mini Quarry tool insertion failed");
            check(mini.showArea()
                    && mini.filters.func_70301_a(0).func_77973_b() == Item.func_150898_a(Blocks.field_150348_b)
                    && mini.filters.func_70301_a(9).func_77973_b() == Item.func_150898_a(Blocks.field_150346_d), "Mini Quarry filter controls failed");
            check(player.field_71071_by.func_70301_a(10).func_190916_E() == 32
                    && player.field_71071_by.func_70301_a(11).func_190916_E() == 16, "Mini Quarry filters consumed sample items");
            MiniQuarrySmokeChecks.verify(player, mini);
        } else if (id == 2) {
            ContainerMover mover = (ContainerMover) modular.original();
            check(EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, mover.craftMatrix.func_70301_a(0)) == 2
                    && EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, mover.craftMatrix.func_70301_a(1)) == 1, "Enchantment transfer failed");
        } else if (id == 3 || id == 4) {
            TileBasic basic = (TileBasic) tile;
            List<BlockData> list = id == 3 ? basic.fortuneList : basic.silktouchList;
            check(list.isEmpty() && (id == 3 ? basic.fortuneInclude : basic.silktouchInclude), "Block filter toggle/delete failed");
        } else if (id == 6) {
            // A single press must take minZ from 0 to -16. The frame checks then run on the world
            // from func_71121_q.
            check(((TileAdvQuarry) tile).digRange().minZ() == -16, "Range adjustment failed");
            ChunkDestroyerFrameSmokeChecks.verify(player.func_71121_q());
        } else if (id == 7) {
            check(((TileAdvPump) tile).placeFrame(), "Pump frame toggle failed");
        } else if (id == 10) {
            check(((TileBasic) tile).yLevel == 1, "Quarry Y setting failed");
        } else if (id == 11) {
            check(((TileAdvQuarry) tile).yLevel() == 1, "Advanced quarry Y setting failed");
        } else if (id == 14) {
            check(((TileQuarry2) tile).yLevel() == 1, "Quarry2 Y setting failed");
        } else if (id == 12) {
            // The template is read from the held stack via func_70448_g. Stone must be listed,
            // include must be false, and the cursor must be empty.
            ItemTemplate.Template template = ItemTemplate.getTemplate(player.field_71071_by.func_70448_g());
            check(template.items().contains(stone()) && !template.include() && player.field_71071_by.func_70445_o().func_190926_b(),
                    "Template add/toggle/protected slot failed");
        } else if (id == 13 && Boolean.getBoolean("quarryplus.repeatSmokeTest")) {
            TileQuarry2 quarry = (TileQuarry2) tile;
            // 32 plus 32 repeat modules must fill slot 0 to 64. Exactly one torch module may move,
            // taking slot 11 from 16 to 15.
            check(quarry.moduleInv().func_70301_a(0).func_190916_E() == 64, "Repeat modules did not merge to a full stack");
            check(quarry.moduleInv().func_70301_a(1).func_190916_E() == 1
                            && player.field_71071_by.func_70301_a(11).func_190916_E() == 15,
                    "Other module limits lost items");
            check(player.field_71071_by.func_70301_a(9).func_190926_b()
                    && player.field_71071_by.func_70301_a(10).func_190926_b(), "Repeat module insertion duplicated items");
            RepeatTickSmokeChecks.verify(player, quarry);
        } else if (id == 17) {
            // Sample 0 must be a single Blocks.field_150347_e and sample 1 must be empty. Player
            // slot 9 must still hold all 16 with an empty cursor.
            NonNullList<ItemStack> samples = VoidFilter.read(player.field_71071_by.func_70448_g());
            check(samples.get(0).func_77973_b() == Item.func_150898_a(Blocks.field_150347_e)
                    && samples.get(0).func_190916_E() == 1
                    && samples.get(1).func_190926_b(), "Void filter copy/clear failed");
            check(player.field_71071_by.func_70301_a(9).func_190916_E() == 16
                            && player.field_71071_by.func_70445_o().func_190926_b(),
                    "Void filter consumed or duplicated samples");
            TileQuarry2 quarry = (TileQuarry2) tile;
            // A copy of the configured module goes into quarry module slot 0, and func_94041_b
            // must accept a second void module for slot 1.
            quarry.moduleInv().func_70299_a(0, player.field_71071_by.func_70448_g().func_77946_l());
            check(quarry.moduleInv().func_94041_b(1, player.field_71071_by.func_70448_g()),
                    "Multiple void modules rejected");
            // Worked case: the 64 filtered blocks are voided and the 3 Items.field_151045_i are
            // kept, giving a count of 3. A second module that filters Items.field_151045_i is then
            // added; inserting 5 more must leave the count at 3, so the filters combine for new
            // drops without removing the 3 already stored.
            quarry.getStorage().insertItem(new ItemStack(Blocks.field_150347_e, 64));
            quarry.getStorage().insertItem(new ItemStack(Items.field_151045_i, 3));
            check(quarry.getStoredItemCount() == 3, "Quarry void filter did not preserve unrelated drops");
            ItemStack secondModule = new ItemStack(QuarryPlusI.voidModule());
            VoidFilter.write(secondModule, List.of(new ItemStack(Items.field_151045_i)));
            quarry.moduleInv().func_70299_a(1, secondModule);
            quarry.getStorage().insertItem(new ItemStack(Items.field_151045_i, 5));
            check(quarry.getStoredItemCount() == 3,
                    "Void filters were not combined or retroactively deleted stored items");
            // The same two filters are applied to a chunk destroyer placed at
            // POS.func_177965_g(2). Only the 2 Items.field_151166_bC, which match neither filter,
            // may end up in its slot 0.
            BlockPos cdPos = POS.func_177965_g(2);
            player.field_70170_p.func_175656_a(cdPos, QuarryPlusI.blockChunkDestroyer().func_176223_P());
            TileAdvQuarry cd = (TileAdvQuarry) player.field_70170_p.func_175625_s(cdPos);
            cd.moduleInv().func_70299_a(0, player.field_71071_by.func_70448_g().func_77946_l());
            cd.moduleInv().func_70299_a(1, secondModule.func_77946_l());
            cd.getStorage().insertItem(new ItemStack(Blocks.field_150347_e, 64));
            cd.getStorage().insertItem(new ItemStack(Items.field_151045_i, 3));
            cd.getStorage().insertItem(new ItemStack(Items.field_151166_bC, 2));
            check(cd.func_70301_a(0).func_77973_b() == Items.field_151166_bC && cd.func_70301_a(0).func_190916_E() == 2,
                    "Chunk Destroyer void filter did not preserve unrelated drops");
        } else if (id >= 100 && id < 106) {
            // Uses facing id - 100, as in prepare. equals compares against a list holding only
            // lava, so both order and size matter.
            check(((TilePump) tile).mapping.get(EnumFacing.func_82600_a(id - 100)).equals(List.of("lava")), "Pump filter reorder/confirmed removal failed");
        } else if (id >= 120 && id < 126) {
            // Uses facing id - 120, as in prepare. The set must hold exactly one stack, and its
            // fluid must be lava.
            Set<FluidStack> fluids = ((TileAdvQuarry) tile).fluidExtractFacings().apply(EnumFacing.func_82600_a(id - 120));
            check(fluids.size() == 1 && fluids.iterator().next().getFluid() == FluidRegistry.LAVA, "Fluid filter remove/add failed");
        } else if (id != 140 && !modular.field_75151_b.isEmpty()) {
            check(player.field_71071_by.func_70301_a(9).func_190926_b() && player.field_71071_by.func_70301_a(10).func_190916_E() == 16 && player.field_71071_by.func_70445_o().func_190926_b(), "Inventory pickup/place failed");
        }
    }

    /**
     * Runs MuiConfigScreen.validateSmokeValues, then presses three named buttons on the current
     * screen's main panel. After those, the screen must no longer be a GuiScreenWrapper. A fresh
     * screen from MuiConfigScreen.create(null) is then opened, and pressing config_288 on it must
     * close it too.
     */
    static void configuration(Minecraft minecraft) {
        MuiConfigScreen.validateSmokeValues();
        IMuiScreen wrapper = (IMuiScreen) minecraft.field_71462_r;
        press(wrapper.getScreen().getMainPanel(), "config_44");
        press(wrapper.getScreen().getMainPanel(), "config_8");
        press(wrapper.getScreen().getMainPanel(), "config_194");
        check(!(minecraft.field_71462_r instanceof GuiScreenWrapper), "Configuration save did not close");
        minecraft.func_147108_a(MuiConfigScreen.create(null));
        // Re-read from field_71462_r, because the earlier wrapper belongs to the screen that was
        // closed.
        wrapper = (IMuiScreen) minecraft.field_71462_r;
        press(wrapper.getScreen().getMainPanel(), "config_288");
        check(!(minecraft.field_71462_r instanceof GuiScreenWrapper), "Configuration cancel did not close");
    }

    /**
     * BlockData for the registry name of Blocks.field_150348_b with second argument 0. prepare
     * seeds the filter lists with it and verify finds it with contains, which depends on BlockData
     * equality.
     */
    private static BlockData stone() { return BlockData.apply(Blocks.field_150348_b.getRegistryName(), 0); }

    /**
     * Scans the container's slots in order for the first whose wrapped original belongs to the
     * player's field_71071_by and has the given slot index, and returns that container position.
     * Every slot must be a QuarryModularSlot or the cast fails, and a missing index throws instead
     * of returning -1.
     */
    private static int playerSlot(QuarryModularContainer modular, int index) {
        for (int i = 0; i < modular.field_75151_b.size(); i++) {
            Slot source = ((QuarryModularSlot) modular.field_75151_b.get(i)).original;
            if (source.field_75224_c == modular.getPlayer().field_71071_by && source.getSlotIndex() == index) return i;
        }
        throw new IllegalStateException("Missing player slot " + index);
    }

    /**
     * Looks up the button on the main panel of the container's screen.
     */
    private static void press(QuarryModularContainer modular, String name) {
        press(modular.getScreen().getMainPanel(), name);
    }

    /**
     * Searches only the direct children of parent, not nested widgets, and presses the first
     * ButtonWidget with a matching name using mouse button 0. A non-button child with that name is
     * skipped, and no match throws IllegalStateException.
     */
    private static void press(IWidget parent, String name) {
        for (var widget : parent.getChildren()) {
            if (widget.isName(name) && widget instanceof ButtonWidget<?> button) {
                button.onMousePressed(0);
                return;
            }
        }
        throw new IllegalStateException("Missing button " + name);
    }

    /**
     * A false condition throws IllegalStateException with the message, which stops the rest of the
     * calling routine.
     */
    private static void check(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }
}
