/*
 * Creates the mod's single block, item and creative tab instances once, when the class is first
 * used, and registers them with Forge. register() registers every block, adds an ItemBlock for any
 * block without an item, then registers the standalone items and the tile entity classes under the
 * quarryplus namespace. The accessors hand out those same instances, so other code can test
 * identity, as ContainerListTemplate does with itemTemplate(). GUI ids are fixed int constants
 * that BlockMachine passes on to QuarryGuiFactory.
 */
package com.brilevio.qp;

import com.brilevio.qp.block.BlockBookMover;
import com.brilevio.qp.block.BlockController;
import com.brilevio.qp.block.BlockMachine;
import com.brilevio.qp.block.BlockMarker;
import com.brilevio.qp.block.BlockMiniQuarry;
import com.brilevio.qp.item.ItemTemplate;
import com.brilevio.qp.modules.ItemFuelModule;
import com.brilevio.qp.modules.ItemModule;
import com.brilevio.qp.modules.ItemVoidModule;
import com.brilevio.qp.tile.TileAdvPump;
import com.brilevio.qp.tile.TileAdvQuarry;
import com.brilevio.qp.tile.TileBookMover;
import com.brilevio.qp.tile.TileFiller;
import com.brilevio.qp.tile.TileMarker;
import com.brilevio.qp.tile.TileMiniQuarry;
import com.brilevio.qp.tile.TilePlacer;
import com.brilevio.qp.tile.TilePump;
import com.brilevio.qp.tile.TileQuarry;
import com.brilevio.qp.tile.TileQuarry2;
import com.brilevio.qp.tile.TileSolidQuarry;
import com.brilevio.qp.tile.TileWorkbench;
import com.zaltero.quarryplus.gui.mui.FilterPanels;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

public final class QuarryPlusI {
    public static final String MOD_ID = "quarryplus";

    /**
     * Declared before the blocks because ADismCBlock's constructor reads creativeTab() during this
     * class's static init; below them it would still be null. The icon calls blockQuarry() only
     * when asked, after QUARRY exists.
     */
    private static final CreativeTabs CREATIVE_TAB = new CreativeTabs(MOD_ID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(blockQuarry());
        }
    };

    /**
     * The guiId methods return literals, so they are valid here in the middle of static
     * initialization.
     */
    private static final Block WORKBENCH = new BlockMachine("workbenchplus", TileWorkbench::new, guiIdWorkbench());
    /**
     * A null supplier means no tile entity, so hasTileEntity is false for this block.
     */
    private static final Block MOVER = new BlockMachine("enchantmover", null, guiIdMover());
    /**
     * A GUI id of -1 makes BlockMachine ignore right-clicks on this block.
     */
    private static final Block QUARRY = new BlockMachine("quarry", TileQuarry::new, -1);
    private static final Block PLACER = new BlockMachine("placerplus", TilePlacer::new, guiIdPlacer());
    private static final Block CHUNK_DESTROYER = new BlockMachine("chunkdestroyer", TileAdvQuarry::new, guiIdAdvQuarry());
    private static final Block STANDALONE_PUMP = new BlockMachine("standalonepump", TileAdvPump::new, guiIdAdvPump());
    private static final Block BOOK_MOVER = new BlockBookMover();
    private static final Block SOLID_QUARRY = new BlockMachine("solidquarry", TileSolidQuarry::new, guiIdSolidQuarry());
    private static final Block FILLER = new BlockMachine("filler", TileFiller::new, guiIdFiller());
    private static final Block MINI_QUARRY = new BlockMiniQuarry();
    /**
     * For this id, BlockMachine adds the clicked face's index before opening the screen.
     */
    private static final Block PUMP = new BlockMachine("pump", TilePump::new, FilterPanels.PUMP_ID);
    private static final Block CONTROLLER = new BlockController();
    private static final Block QUARRY2 = new BlockMachine("quarry2", TileQuarry2::new, guiIdQuarryModule());
    private static final Block MARKER = new BlockMarker();
    /**
     * A plain Block, so it gets no FACING or ACTING state and none of the tab or hardness setup
     * from ADismCBlock; its registry name is set here.
     */
    private static final Block FRAME = new Block(Material.field_151573_f).func_149663_c("frame")
            .func_149711_c(0.5F).setRegistryName(MOD_ID, "frame");

    private static final Item TEMPLATE = new ItemTemplate();
    private static final Item VOID_MODULE = new ItemVoidModule();
    private static final Item REPEAT_TICK_MODULE = ItemModule.repeatTick();
    private static final Item TORCH_MODULE = ItemModule.torch();

    /**
     * Blocks are registered in this list's order.
     */
    private static final List<Block> BLOCKS = List.of(WORKBENCH, MOVER, QUARRY, PLACER, CHUNK_DESTROYER,
            STANDALONE_PUMP, BOOK_MOVER, SOLID_QUARRY, FILLER, MINI_QUARRY, PUMP, CONTROLLER, QUARRY2, MARKER, FRAME);
    private static final List<Item> ITEMS = List.of(TEMPLATE, VOID_MODULE, REPEAT_TICK_MODULE, TORCH_MODULE,
            new ItemFuelModule());

    private QuarryPlusI() {}

    public static void register() {
        for (Block block : BLOCKS) {
            ForgeRegistries.BLOCKS.register(block);
            // A block item is made only when the item looked up for the block equals
            // Items.field_190931_a, so a block that already has an item does not get a second one;
            // it shares the block's registry name.
            if (Item.func_150898_a(block) == Items.field_190931_a)
                ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
        }
        // Standalone items are registered after every block and block item.
        ITEMS.forEach(ForgeRegistries.ITEMS::register);
        // Tile ids are set separately from block names; the blocks with a null tile supplier,
        // MOVER and CONTROLLER, get no tile registration.
        registerTile(TileWorkbench.class, "workbenchplus");
        registerTile(TileQuarry.class, "quarry");
        registerTile(TilePlacer.class, "placerplus");
        registerTile(TileAdvQuarry.class, "chunkdestroyer");
        registerTile(TileAdvPump.class, "standalonepump");
        registerTile(TileBookMover.class, "enchantmoverfrombook");
        registerTile(TileSolidQuarry.class, "solidquarry");
        registerTile(TileFiller.class, "filler");
        registerTile(TileMiniQuarry.class, "mini_quarry");
        registerTile(TilePump.class, "pump");
        registerTile(TileQuarry2.class, "quarry2");
        registerTile(TileMarker.class, "marker");
    }

    private static void registerTile(Class<? extends TileEntity> tile, String name) {
        // Each id is namespaced to the mod, e.g. quarryplus:quarry.
        GameRegistry.registerTileEntity(tile, new ResourceLocation(MOD_ID, name));
    }

    public static CreativeTabs creativeTab() { return CREATIVE_TAB; }
    public static Block blockWorkbench() { return WORKBENCH; }
    public static Block blockMover() { return MOVER; }
    public static Block blockQuarry() { return QUARRY; }
    public static Block blockPlacer() { return PLACER; }
    public static Block blockChunkDestroyer() { return CHUNK_DESTROYER; }
    public static Block blockStandalonePump() { return STANDALONE_PUMP; }
    public static Block blockBookMover() { return BOOK_MOVER; }
    public static Block blockSolidQuarry() { return SOLID_QUARRY; }
    public static Block blockFiller() { return FILLER; }
    public static Block blockMiniQuarry() { return MINI_QUARRY; }
    public static Block blockPump() { return PUMP; }
    public static Block blockController() { return CONTROLLER; }
    public static Block blockQuarry2() { return QUARRY2; }
    public static Block blockMarker() { return MARKER; }
    public static Block blockFrame() { return FRAME; }
    public static Item itemTemplate() { return TEMPLATE; }
    public static Item voidModule() { return VOID_MODULE; }
    public static Item repeatTickModule() { return REPEAT_TICK_MODULE; }
    public static Item torchModule() { return TORCH_MODULE; }
    /**
     * GUI ids run from 1 to 18; changing a value changes which screen any block or caller using it
     * opens.
     */
    public static int guiIdWorkbench() { return 1; }
    public static int guiIdMover() { return 2; }
    public static int guiIdFList() { return 3; }
    public static int guiIdSList() { return 4; }
    public static int guiIdPlacer() { return 5; }
    public static int guiIdAdvQuarry() { return 6; }
    public static int guiIdAdvPump() { return 7; }
    public static int guiIdMoverFromBook() { return 8; }
    public static int guiIdSolidQuarry() { return 9; }
    public static int guiIdQuarryYLevel() { return 10; }
    public static int guiIdAdvQuarryYLevel() { return 11; }
    public static int guiIdListTemplate() { return 12; }
    public static int guiIdQuarryModule() { return 13; }
    public static int guiIdQuarry2YLevel() { return 14; }
    public static int guiIdStatus() { return 15; }
    public static int guiIdFiller() { return 16; }
    public static int guiIdVoidModule() { return 17; }
    public static int guiIdMiniQuarry() { return 18; }
}
