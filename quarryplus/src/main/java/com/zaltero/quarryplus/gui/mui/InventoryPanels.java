/*
 * Builds ModularUI panels for machines that need only their slots plus a little synced state.
 * `build` picks a builder by comparing the GUI id with the ids from QuarryPlusI and returns null
 * for any other id. Each builder creates the panel through `MuiWidgets.panel`, registers
 * server-side values on `ctx.sync` under fixed names with index 0, adds widgets that read them,
 * and calls `MuiWidgets.slots` last. `recipeBackground` looks up the workbench values by name, so
 * it relies on `workbench` having registered them on the same sync manager.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.DynamicDrawable;
import com.cleanroommc.modularui.drawable.GuiTextures;
import com.cleanroommc.modularui.drawable.UITexture;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.value.sync.DoubleSyncValue;
import com.cleanroommc.modularui.value.sync.IntSyncValue;
import com.cleanroommc.modularui.value.sync.StringSyncValue;
import com.cleanroommc.modularui.widgets.ProgressWidget;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.container.ContainerMover;
import com.brilevio.qp.tile.TileBookMover;
import com.brilevio.qp.tile.TilePlacer;
import com.brilevio.qp.tile.TileSolidQuarry;
import com.brilevio.qp.tile.TileWorkbench;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;

/** ModularUI panels for inventory-only machines. */
public final class InventoryPanels {
	/**
	 * Holds only static builders and is never instantiated.
	 */
	private InventoryPanels() {}

	/**
	 * Returns null for ids that are not listed, so callers must handle a null panel.
	 */
	public static ModularPanel build(MuiContext ctx) {
		int id = ctx.data.guiId;
		if (id == QuarryPlusI.guiIdMover()) return mover(ctx);
		if (id == QuarryPlusI.guiIdMoverFromBook()) return bookMover(ctx);
		if (id == QuarryPlusI.guiIdSolidQuarry()) return solidQuarry(ctx);
		if (id == QuarryPlusI.guiIdPlacer()) return placer(ctx);
		if (id == QuarryPlusI.guiIdWorkbench()) return workbench(ctx);
		if (id == QuarryPlusI.guiIdVoidModule()) return voidModule(ctx);
		return null;
	}

	private static ModularPanel mover(MuiContext ctx) {
		// For the mover, `ctx.legacy` must be a ContainerMover; the other builders cast `ctx.tile`
		// instead.
		ContainerMover mover = (ContainerMover) ctx.legacy;
		ModularPanel panel = MuiWidgets.panel(ctx, "tile.enchantmover.name", 176, 166);
		// The synced string is the selected enchantment mapped through
		// `Enchantment::func_77320_a`, or empty when none is selected.
		StringSyncValue enchantment = new StringSyncValue(() -> mover.getEnchantment()
			.map(Enchantment::func_77320_a).orElse(""));
		ctx.sync.syncValue("mover_enchantment", 0, enchantment);
		MuiWidgets.button(ctx, panel, "mover_up", 27, 18, 122, 18, "FD.up",
			clicked -> mover.setAvail(ContainerMover.Direction.UP));
		// The transfer button's label is a lang key read from the synced string, so it follows the
		// selection on the server.
		MuiWidgets.actionButton(ctx, panel, "mover_transfer", 27, 36, 122, 18,
			IKey.lang(enchantment::getStringValue), clicked -> {
				mover.func_75142_b();
				mover.moveEnchant();
				mover.func_75142_b();
			});
		MuiWidgets.button(ctx, panel, "mover_down", 27, 54, 122, 18, "FD.down",
			clicked -> mover.setAvail(ContainerMover.Direction.DOWN));
		inventoryLabel(panel, 72);
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	/**
	 * Has no tile or synced values, only a hint, an inventory label and the slots, on a taller
	 * panel (176 high).
	 */
	private static ModularPanel voidModule(MuiContext ctx) {
		ModularPanel panel = MuiWidgets.panel(ctx, "item.void_module.name", 176, 176);
		panel.child(IKey.lang("qp.mui.void_module_hint").asWidget().pos(8, 18).width(160));
		panel.child(IKey.lang("container.inventory").asWidget().pos(8, 82));
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	private static ModularPanel bookMover(MuiContext ctx) {
		TileBookMover tile = (TileBookMover) ctx.tile;
		ModularPanel panel = MuiWidgets.panel(ctx, "tile.enchantmoverfrombook.name", 176, 166);
		// Progress is stored energy over maximum energy, capped at 1. It is 0 when the tile is
		// idle or the maximum is 0, which also avoids dividing by zero; for example, 300 of 1200
		// gives 0.25.
		DoubleSyncValue progress = new DoubleSyncValue(() -> tile.isWorking() && tile.getMaxStored() > 0
			? Math.min(1.0D, (double) tile.getStoredEnergy() / tile.getMaxStored()) : 0.0D);
		ctx.sync.syncValue("book_mover_progress", 0, progress);
		panel.child(new ProgressWidget().value(progress).texture(null,
			texture("bookmover").getSubArea(0.6875F, 0.0546875F, 0.78125F, 0.1171875F), 24)
			.pos(79, 35).size(24, 16));
		inventoryLabel(panel, 72);
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	private static ModularPanel solidQuarry(MuiContext ctx) {
		TileSolidQuarry tile = (TileSolidQuarry) ctx.tile;
		ModularPanel panel = MuiWidgets.panel(ctx, "tile.solidquarry.name", 176, 166);
		// Shows the `qp.mui.fuel` label followed by the tile's current fuel count as text.
		MuiWidgets.localizedText(ctx, panel, "solid_quarry_fuel", 110, 6, 62, () -> "qp.mui.fuel",
			() -> Integer.toString(tile.getFuelCount()));
		inventoryLabel(panel, 72);
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	private static ModularPanel placer(MuiContext ctx) {
		TilePlacer tile = (TilePlacer) ctx.tile;
		// The title comes from the tile's own `func_70005_c_` value instead of a fixed lang key.
		ModularPanel panel = MuiWidgets.panel(ctx, tile.func_70005_c_(), 176, 166);
		inventoryLabel(panel, 72);
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	private static ModularPanel workbench(MuiContext ctx) {
		TileWorkbench tile = (TileWorkbench) ctx.tile;
		ModularPanel panel = MuiWidgets.panel(ctx, "tile.workbenchplus.name", 176, 222);
		DoubleSyncValue progress = new DoubleSyncValue(tile::getWorkProgress);
		// Selection is -1 while the workbench is idle, so `recipeBackground` highlights no recipe.
		// Repeat is 1 when `workContinue` is set and 0 otherwise.
		IntSyncValue selection = new IntSyncValue(() -> tile.isWorking() ? tile.getRecipeIndex() : -1);
		IntSyncValue repeat = new IntSyncValue(() -> tile.workContinue ? 1 : 0);
		ctx.sync.syncValue("workbench_progress", 0, progress);
		ctx.sync.syncValue("workbench_selection", 0, selection);
		ctx.sync.syncValue("workbench_repeat", 0, repeat);
		panel.child(new ProgressWidget().value(progress).texture(null,
			texture("workbench").getSubArea(0.0F, 0.8671875F, 0.625F, 0.8828125F), 160)
			.pos(8, 78).size(160, 4));
		// The workbench panel is 222 high, so its inventory label sits at y 128 instead of 72.
		inventoryLabel(panel, 128);
		MuiWidgets.slots(ctx, panel);
		return panel;
	}

	/**
	 * Both sync values must already be registered by `workbench` on the same `ctx.sync`. The
	 * textures are built once, and the lambda picks one on each draw: with selection 2, recipe 2
	 * gets `once` when repeat is 0 and `continuous` when it is 1, while recipe 3 gets `SLOT_ITEM`.
	 */
	static IDrawable recipeBackground(MuiContext ctx, int recipe) {
		IntSyncValue selection = (IntSyncValue) ctx.sync.findSyncHandlerNullable("workbench_selection", 0);
		IntSyncValue repeat = (IntSyncValue) ctx.sync.findSyncHandlerNullable("workbench_repeat", 0);
		UITexture once = texture("workbench").getSubArea(0.6875F, 0.0F, 0.75F, 0.0625F);
		UITexture continuous = texture("workbench").getSubArea(0.75F, 0.0F, 0.8125F, 0.0625F);
		return new DynamicDrawable(() -> selection.getIntValue() == recipe
			? repeat.getIntValue() == 0 ? once : continuous : GuiTextures.SLOT_ITEM);
	}

	private static void inventoryLabel(ModularPanel panel, int y) {
		panel.child(IKey.lang("container.inventory").asWidget().pos(8, y));
	}

	/**
	 * Maps a name to `quarryplus:textures/gui/<name>.png` as a full-image texture. The callers'
	 * `getSubArea` arguments are fractions of that image.
	 */
	private static UITexture texture(String name) {
		return UITexture.fullImage(new ResourceLocation("quarryplus", "textures/gui/" + name + ".png"));
	}
}
