/*
 * Opens QuarryPlus screens as ModularUI panels layered over slot containers. open checks access
 * and builds the legacy container for the GUI id. It asks a chain of panel builders for the first
 * panel that handles the id, wraps both in a QuarryModularContainer and installs it as the
 * player's open container; only the local client player also gets a screen. canInteractWith
 * decides access per id from the held item, distance, block and tile type, and the same check goes
 * to UISettings so it keeps applying while the screen is open.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.screen.GuiContainerWrapper;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.screen.UISettings;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;
import com.cleanroommc.modularui.widgets.slot.SlotGroup;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.block.BlockController;
import com.brilevio.qp.container.ContainerInventory;
import com.brilevio.qp.container.ContainerListTemplate;
import com.brilevio.qp.container.ContainerMiniQuarry;
import com.brilevio.qp.container.ContainerMover;
import com.brilevio.qp.container.ContainerVoidModule;
import com.brilevio.qp.container.ContainerWorkbench;
import com.brilevio.qp.modules.ItemVoidModule;
import com.brilevio.qp.tile.TileAdvPump;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileBasic;
import com.brilevio.qp.tile.TileBookMover;
import com.brilevio.qp.tile.TileFiller;
import com.brilevio.qp.tile.TileMiniQuarry;
import com.brilevio.qp.tile.TilePlacer;
import com.brilevio.qp.tile.TilePump;
import com.brilevio.qp.tile.TileQuarry2;
import com.brilevio.qp.tile.TileSolidQuarry;
import com.brilevio.qp.tile.TileWorkbench;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class QuarryGuiFactory {
    public static final QuarryGuiFactory INSTANCE = new QuarryGuiFactory();
    /**
     * Fallback access table: a listed id is allowed when the tile is an instance of its class,
     * subclasses included.
     */
    private static final Map<Integer, Class<?>> TILES = Map.ofEntries(
            Map.entry(QuarryPlusI.guiIdWorkbench(), TileWorkbench.class),
            Map.entry(QuarryPlusI.guiIdFList(), TileBasic.class),
            Map.entry(QuarryPlusI.guiIdSList(), TileBasic.class),
            Map.entry(QuarryPlusI.guiIdQuarryYLevel(), TileBasic.class),
            Map.entry(QuarryPlusI.guiIdPlacer(), TilePlacer.class),
            Map.entry(QuarryPlusI.guiIdAdvQuarry(), TileAdvQuarry.class),
            Map.entry(QuarryPlusI.guiIdAdvQuarryYLevel(), TileAdvQuarry.class),
            Map.entry(QuarryPlusI.guiIdAdvPump(), TileAdvPump.class),
            Map.entry(QuarryPlusI.guiIdMoverFromBook(), TileBookMover.class),
            Map.entry(QuarryPlusI.guiIdSolidQuarry(), TileSolidQuarry.class),
            Map.entry(QuarryPlusI.guiIdQuarry2YLevel(), TileQuarry2.class),
            Map.entry(QuarryPlusI.guiIdStatus(), TileQuarry2.class),
            Map.entry(QuarryPlusI.guiIdFiller(), TileFiller.class),
            Map.entry(QuarryPlusI.guiIdMiniQuarry(), TileMiniQuarry.class));
    /**
     * Window ids cycle from 1 to 100: 0 gives 1, 57 gives 58, and 100 gives 1 again.
     */
    private static int windowId;

    private QuarryGuiFactory() {}

    public static void open(EntityPlayer player, int id, World world, BlockPos pos) {
        QuarryGuiData data = new QuarryGuiData(player, pos, id);
        if (!INSTANCE.canInteractWith(player, data)) return;
        // A container other than the player's own inventory container is closed before the new one
        // replaces it.
        if (player.field_71070_bA != player.field_71069_bz) player.field_71070_bA.func_75134_a(player);
        UISettings settings = new UISettings();
        settings.canInteractWith(p -> INSTANCE.canInteractWith(p, data));
        PanelSyncManager sync = new PanelSyncManager(world.field_72995_K);
        sync.registerSlotGroup(new SlotGroup("player_inventory", 9));
        MuiContext ctx = new MuiContext(data, legacy(data, settings::canPlayerInteractWithUI), sync, settings);
        // Builders are tried in order and the first non-null panel wins. The mini quarry panel is
        // tried only for its own id, and an id that no builder handles throws
        // IllegalArgumentException.
        ModularPanel panel = Stream.<Function<MuiContext, ModularPanel>>of(
                        c -> id == QuarryPlusI.guiIdMiniQuarry() ? MiniQuarryPanel.build(c) : null,
                        CorePanels::build, FilterPanels::build, InventoryPanels::build, MachinePanels::build)
                .map(builder -> builder.apply(ctx)).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No QuarryPlus screen for gui id " + id));
        QuarryModularContainer container = new QuarryModularContainer(ctx, panel);
        windowId = windowId % 100 + 1;
        container.field_75152_c = windowId;
        player.field_71070_bA = container;
        Minecraft client = Minecraft.func_71410_x();
        // Without a client, or for any player other than the local one, setting the open container
        // is all that happens.
        if (client == null || client.field_71439_g != player) return;
        ModularScreen screen = new ModularScreen(QuarryPlusI.MOD_ID, panel);
        // The workbench and book mover ids get recipe screens, and every other id uses the plain
        // container wrapper.
        client.func_147108_a(
                id == QuarryPlusI.guiIdWorkbench() ? new MuiRecipeGui.Workbench(container, screen)
                : id == QuarryPlusI.guiIdMoverFromBook() ? new MuiRecipeGui.BookMover(container, screen)
                : new GuiContainerWrapper(container, screen));
    }

    public boolean canInteractWith(EntityPlayer player, QuarryGuiData data) {
        int id = data.guiId;
        Item held = player.field_71071_by.func_70448_g().func_77973_b();
        // Template and void module screens depend only on the held item, so they skip the distance
        // and tile checks below.
        if (id == QuarryPlusI.guiIdListTemplate()) return held == QuarryPlusI.itemTemplate();
        if (id == QuarryPlusI.guiIdVoidModule()) return held instanceof ItemVoidModule module && module.enabled();
        BlockPos pos = data.getBlockPos();
        // A squared distance over 64 means the player is more than 8 blocks away.
        if (player.func_174818_b(pos) > 64.0D) return false;
        Block block = data.getWorld().func_180495_p(pos).func_177230_c();
        // Controller and mover screens need only the block, not a tile entity.
        if (id == FilterPanels.CONTROLLER_ID) return block instanceof BlockController;
        if (id == QuarryPlusI.guiIdMover()) return block == QuarryPlusI.blockMover();
        TileEntity tile = data.getTileEntity();
        // From here on, a tile that is missing or invalidated denies access.
        if (tile == null || tile.func_145837_r()) return false;
        if (id == QuarryPlusI.guiIdQuarryModule()) return moduleInv(tile) != null;
        // The ids from PUMP_ID to PUMP_ID + 5, and 120 to 125 on the next line, are accepted as
        // ranges rather than single ids.
        if (id >= FilterPanels.PUMP_ID && id < FilterPanels.PUMP_ID + 6) return tile instanceof TilePump;
        if (id >= 120 && id < 126) return tile instanceof TileAdvQuarry;
        // An id that matches none of the cases above is denied.
        return TILES.containsKey(id) && TILES.get(id).isInstance(tile);
    }

    public static boolean canInteract(MuiContext ctx) {
        // Both the UI settings check and the legacy container's own check must pass.
        return ctx.settings.canPlayerInteractWithUI(ctx.player) && ctx.legacy.func_75145_c(ctx.player);
    }

    /**
     * Returns the module inventory of the three tile types that have one, or null, which denies
     * the module screen.
     */
    private static IInventory moduleInv(TileEntity tile) {
        return tile instanceof TileQuarry2 quarry ? quarry.moduleInv()
                : tile instanceof TileAdvQuarry quarry ? quarry.moduleInv()
                : tile instanceof TileFiller filler ? filler.moduleInv() : null;
    }

    /**
     * Builds the slot container whose slots the panel must mirror one for one. Dedicated container
     * classes cover five ids, and the rest get a ContainerInventory filled with tile and player
     * slots from the layout numbers given.
     */
    private static Container legacy(QuarryGuiData data, Predicate<EntityPlayer> access) {
        int id = data.guiId;
        EntityPlayer player = data.getPlayer();
        TileEntity tile = data.getTileEntity();
        if (id == QuarryPlusI.guiIdWorkbench()) return new ContainerWorkbench((TileWorkbench) tile, player);
        if (id == QuarryPlusI.guiIdMover()) return new ContainerMover(player, data.getWorld(), data.getBlockPos());
        if (id == QuarryPlusI.guiIdListTemplate()) return new ContainerListTemplate(player);
        if (id == QuarryPlusI.guiIdVoidModule()) return new ContainerVoidModule(player);
        if (id == QuarryPlusI.guiIdMiniQuarry()) return new ContainerMiniQuarry((TileMiniQuarry) tile, player);
        // The inventory container receives the UISettings access check as its predicate.
        ContainerInventory container = new ContainerInventory(access);
        if (id == QuarryPlusI.guiIdQuarryModule())
            return container.tileSlots(moduleInv(tile), 9, 8, 36, 18, true).playerSlots(player, 8, 84);
        if (id == QuarryPlusI.guiIdPlacer())
            return container.tileSlots((IInventory) tile, 3, 62, 17, 18, false).playerSlots(player, 8, 84);
        if (id == QuarryPlusI.guiIdMoverFromBook())
            return container.tileSlots((IInventory) tile, 2, 56, 35, 60, false).playerSlots(player, 8, 84);
        if (id == QuarryPlusI.guiIdSolidQuarry())
            return container.tileSlots((IInventory) tile, 1, 80, 35, 18, false).playerSlots(player, 8, 84);
        if (id == QuarryPlusI.guiIdFiller())
            return container.tileSlots((IInventory) tile, 9, 8, 62, 18, false).playerSlots(player, 8, 140);
        if (id == QuarryPlusI.guiIdStatus()) return container.playerSlots(player, 8, 145);
        if (id == QuarryPlusI.guiIdAdvQuarry() || id == QuarryPlusI.guiIdAdvPump() || id == QuarryPlusI.guiIdQuarryYLevel()
                || id == QuarryPlusI.guiIdAdvQuarryYLevel() || id == QuarryPlusI.guiIdQuarry2YLevel())
            return container.playerSlots(player, 8, 84);
        // An id with no layout gets a container without slots, so its panel must show none either
        // or QuarryModularContainer throws.
        return container;
    }
}
