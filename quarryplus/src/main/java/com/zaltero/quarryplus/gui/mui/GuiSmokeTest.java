/*
 * Runs a client-side smoke test that opens each QuarryPlus MUI screen in a fresh singleplayer
 * world and then checks the config screen, advancing one step per client tick through the `stage`
 * field. Any work that touches the server world is handed to the integrated server as a lambda,
 * and its Future is kept in `worldTask` or `interactionTask`. Later ticks poll that Future and
 * call `get()`, so a failure on the server is rethrown into the `tick` catch block, which stops
 * the test. For each id, `open` builds the matching block at (2, 64, 2), the client requests the
 * GUI, and `GuiSmokeInteractions` runs prepare, click and verify in turn.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.ModularUIConfig;
import com.cleanroommc.modularui.screen.GuiContainerWrapper;
import com.brilevio.qp.QuarryPlus;
import com.brilevio.qp.QuarryPlusI;
import com.brilevio.qp.tile.TileWorkbench;

import java.util.UUID;
import java.util.concurrent.Future;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.network.play.server.SPacketBlockChange;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ScreenShotHelper;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Opens QuarryPlus MUI GUIs in a singleplayer client smoke test. */
@SideOnly(Side.CLIENT)
public final class GuiSmokeTest {
	/**
	 * The system properties are checked in order and the first true one wins: `voidSmokeTest`
	 * gives {17}, `miniSmokeTest` gives {18}, `repeatSmokeTest` gives {13, 17}, and otherwise all
	 * 30 ids run.
	 */
	private static final int[] IDS = Boolean.getBoolean("quarryplus.voidSmokeTest") ? new int[]{17} :
		Boolean.getBoolean("quarryplus.miniSmokeTest") ? new int[]{18} :
		Boolean.getBoolean("quarryplus.repeatSmokeTest") ? new int[]{13, 17} :
		new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,100,101,102,103,104,105,120,121,122,123,124,125,140};
	/**
	 * Stage 0 waits for the main menu, 1 lets the new world settle, 2 dispatches the next id, 3
	 * drives one GUI, and 4 checks the config screen. Stage 6 waits for the machine profile that
	 * quarryplus.machineProfile runs instead of the GUIs. Stage 5 has no branch, so after success or
	 * failure every later tick does nothing.
	 */
	private int stage;
	/**
	 * Position in IDS of the id being tested; it is also logged on failure.
	 */
	private int index;
	/**
	 * Tick counter used for the waits, reset whenever a stage or interaction step changes, so
	 * every wait and the 200-tick timeout are measured from the latest step.
	 */
	private int ticks;
	/**
	 * True while an id is being handled, which keeps stage 2 from dispatching the next id.
	 */
	private boolean pending;
	/**
	 * Ensures the client GUI request for the current id is sent only once.
	 */
	private boolean requested;
	/**
	 * For the current id: 0 waits for the GUI, 1 means prepare was scheduled and a screenshot and
	 * click are due, 2 means verify must be scheduled, and 3 means verify was scheduled and the id
	 * is done once it completes.
	 */
	private int interactionStage;
	private Future<?> interactionTask;
	/**
	 * Shared by `open` and `MachineProfile.run`; only one of them is in flight at a time.
	 */
	private Future<?> worldTask;

	public static void install() {
		// Registers the handler only when the `quarryplus.guiSmokeTest` property is set and the
		// launch blackboard entry is `Boolean.TRUE`; otherwise nothing listens.
		if (!Boolean.getBoolean("quarryplus.guiSmokeTest")
			|| !Boolean.TRUE.equals(Launch.blackboard.get("fml.deobfuscatedEnvironment"))) return;
		MinecraftForge.EVENT_BUS.register(new GuiSmokeTest());
	}

	@SubscribeEvent
	public void tick(TickEvent.ClientTickEvent event) {
		// The client tick event fires in both phases, so filtering to END runs each step once per
		// tick.
		if (event.phase != TickEvent.Phase.END) return;
		Minecraft mc = Minecraft.func_71410_x();
		try {
			if (stage == 0) {
				if (!(mc.field_71462_r instanceof GuiMainMenu)) return;
				ModularUIConfig.guiDebugMode = false;
				stage = 1;
				WorldSettings settings = new WorldSettings(1L, GameType.CREATIVE, false, false,
					WorldType.field_77138_c).func_77166_b();
				// The current time is appended to the world name so each run gets a new save name.
				mc.func_71371_a("quarryplus-ui-smoke-" + System.currentTimeMillis(), "QuarryPlus UI Smoke", settings);
				return;
			}
			// From stage 1 onward, ticks are skipped until the player, the world and the
			// integrated server all exist.
			if (mc.field_71439_g == null || mc.field_71441_e == null || mc.func_71401_C() == null) return;
			if (stage == 1) {
				if (++ticks < 40) return;
				stage = 2;
				ticks = 0;
				// With `machineProfile` set, the GUI pass is replaced: `MachineProfile.run` is
				// scheduled on the server with the player's world, and stage 6 waits for it.
				if (Boolean.getBoolean("quarryplus.machineProfile")) {
					IntegratedServer server = mc.func_71401_C();
					UUID uuid = mc.field_71439_g.func_110124_au();
					worldTask = server.func_152344_a(() -> MachineProfile.run(
						server.func_184103_al().func_177451_a(uuid).func_71121_q()));
					stage = 6;
				}
			}
			// No return follows stage 1, so the same tick falls through to here or to stage 2.
			// Stage is set to 5 before `get()`, so a rethrown failure and a success both end at
			// stage 5.
			if (stage == 6 && worldTask.isDone()) {
				stage = 5;
				worldTask.get();
				mc.func_71400_g();
			}
			if (stage == 2 && !pending) {
				// Once every id has passed, the screen is closed and the config screen is opened
				// for stage 4.
				if (index >= IDS.length) {
					mc.field_71439_g.func_71053_j();
					mc.func_147108_a(MuiConfigScreen.create(null));
					stage = 4;
					ticks = 0;
					return;
				}
				int id = IDS[index];
				pending = true;
				requested = false;
				interactionStage = 0;
				IntegratedServer server = mc.func_71401_C();
				UUID uuid = mc.field_71439_g.func_110124_au();
				worldTask = server.func_152344_a(() -> open(server, uuid, id));
				stage = 3;
				ticks = 0;
				return;
			}
			if (stage == 3) {
				// Because `ticks` is reset at each step, this limit applies to each step
				// separately, not to the whole id.
				if (++ticks > 200) throw new IllegalStateException("Timed out opening GUI " + IDS[index]);
				if (worldTask != null) {
					// Waits for `open` to finish on the server; `get()` rethrows anything it
					// threw.
					if (!worldTask.isDone()) return;
					worldTask.get();
					worldTask = null;
				}
				if (interactionStage != 0) {
					if (interactionTask != null) {
						if (!interactionTask.isDone()) return;
						interactionTask.get();
						interactionTask = null;
					}
					// Each interaction step waits at least 10 ticks after the previous one before
					// it acts.
					if (ticks < 10) return;
					int id = IDS[index];
					if (interactionStage == 1) {
						ScreenShotHelper.func_148259_a(mc.field_71412_D, "quarryplus-ui-" + id + ".png",
							mc.field_71443_c, mc.field_71440_d, mc.func_147110_a());
						GuiSmokeInteractions.click(mc, id);
						interactionStage = 2;
						ticks = 0;
					} else if (interactionStage == 2) {
						UUID uuid = mc.field_71439_g.func_110124_au();
						IntegratedServer server = mc.func_71401_C();
						interactionTask = server.func_152344_a(() -> GuiSmokeInteractions.verify(
							server.func_184103_al().func_177451_a(uuid), id));
						interactionStage = 3;
						ticks = 0;
					} else {
						QuarryPlus.LOGGER.info("MUI smoke passed GUI {} with interaction assertions", id);
						++index;
						pending = false;
						stage = 2;
					}
					return;
				}
				// The request is made once the block has had 10 ticks and no container screen is
				// open. If `canInteractWith` refuses, it is retried each tick until the timeout.
				if (!requested && ticks >= 10 && !(mc.field_71462_r instanceof GuiContainerWrapper)) {
					 boolean allowed = QuarryGuiFactory.INSTANCE.canInteractWith(mc.field_71439_g,
						 new QuarryGuiData(mc.field_71439_g, new BlockPos(2, 64, 2), IDS[index]));
					 if (allowed) {
						 requested = true;
						 QuarryGuiFactory.open(mc.field_71439_g, IDS[index], mc.field_71441_e,
							 new BlockPos(2, 64, 2));
					 }
				 }
				// Proceeds only when the open screen's container carries QuarryGuiData for the
				// current id and at least 20 ticks have passed.
				if (!(mc.field_71462_r instanceof GuiContainerWrapper)
					|| !(mc.field_71439_g.field_71070_bA instanceof QuarryModularContainer container)
					|| !(container.getGuiData() instanceof QuarryGuiData data)) return;
				if (data.guiId != IDS[index] || ticks < 20) return;
				// Id 1 checks that the 1500-count stack that `open` placed in slot 0 reached the
				// client with its count intact, since 1500 is far above a normal stack size.
				if (IDS[index] == 1) {
					TileWorkbench tile = (TileWorkbench) mc.field_71441_e.func_175625_s(new BlockPos(2, 64, 2));
					if (tile == null || tile.func_70301_a(0).func_190916_E() != 1500)
						throw new IllegalStateException("Workbench large-stack synchronization lost the count");
				}
				int id = IDS[index];
				UUID uuid = mc.field_71439_g.func_110124_au();
				IntegratedServer server = mc.func_71401_C();
				interactionTask = server.func_152344_a(() -> GuiSmokeInteractions.prepare(
					server.func_184103_al().func_177451_a(uuid), id));
				interactionStage = 1;
				ticks = 0;
			} else if (stage == 4) {
				if (++ticks < 20) return;
				ScreenShotHelper.func_148259_a(mc.field_71412_D, "quarryplus-ui-config.png",
					mc.field_71443_c, mc.field_71440_d, mc.func_147110_a());
				GuiSmokeInteractions.configuration(mc);
				QuarryPlus.LOGGER.info("MUI smoke passed all {} machine/auxiliary screens and configuration", IDS.length);
				stage = 5;
				mc.func_71400_g();
			}
		} catch (Throwable error) {
			stage = 5;
			QuarryPlus.LOGGER.error("MUI smoke failed at GUI index " + index, error);
			mc.func_71400_g();
		}
	}

	/**
	 * Runs on the server thread through the scheduled lambda. It throws if the player with the
	 * given UUID is not found, which fails the current id.
	 */
	private static void open(IntegratedServer server, UUID uuid, int id) {
		EntityPlayerMP player = server.func_184103_al().func_177451_a(uuid);
		if (player == null) throw new IllegalStateException("Smoke player not connected");
		WorldServer world = player.func_71121_q();
		BlockPos pos = new BlockPos(2, 64, 2);
		player.func_71053_j();
		// Sets the blocks in a 6×6 area from -1 to 4 on x and z at y 63, directly under the
		// machine position.
		for (int x = -1; x <= 4; x++)
			for (int z = -1; z <= 4; z++)
				world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
		player.field_71135_a.func_147364_a(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		// Ids not matched here, such as 12 to 15 and 17, fall through to `blockQuarry2`; for
		// example, 103 gives `blockPump` and 122 gives `blockChunkDestroyer`.
		Block block = id == 1 ? QuarryPlusI.blockWorkbench() :
			id == 2 ? QuarryPlusI.blockMover() :
			id == 3 || id == 4 || id == 10 ? QuarryPlusI.blockQuarry() :
			id == 5 ? QuarryPlusI.blockPlacer() :
			id == 6 || id == 11 || (id >= 120 && id < 126) ? QuarryPlusI.blockChunkDestroyer() :
			id == 7 ? QuarryPlusI.blockStandalonePump() : id == 8 ? QuarryPlusI.blockBookMover() :
			id == 9 ? QuarryPlusI.blockSolidQuarry() : id == 16 ? QuarryPlusI.blockFiller() :
			id == 18 ? QuarryPlusI.blockMiniQuarry() :
			id >= 100 && id < 106 ? QuarryPlusI.blockPump() :
			id == 140 ? QuarryPlusI.blockController() : QuarryPlusI.blockQuarry2();
		world.func_175698_g(pos);
		world.func_175656_a(pos, block.func_176223_P());
		// Ids 12 and 17 put their item (a template or a void module) into inventory slot 0 and set
		// `field_70461_c` to 0 before the GUI is opened.
		if (id == 12) {
			player.field_71071_by.field_70461_c = 0;
			player.field_71071_by.func_70299_a(0, new ItemStack(QuarryPlusI.itemTemplate()));
		}
		if (id == 17) {
			player.field_71071_by.field_70461_c = 0;
			player.field_71071_by.func_70299_a(0, new ItemStack(QuarryPlusI.voidModule()));
		}
		if (id == 1) ((TileWorkbench) world.func_175625_s(pos)).func_70299_a(0, new ItemStack(Items.field_151042_j, 1500));
		// An SPacketBlockChange for the position, and the tile's packet when it returns one, are
		// passed to the player's connection after all state is set, so they carry the final block
		// and contents.
		player.field_71135_a.func_147359_a(new SPacketBlockChange(world, pos));
		TileEntity tile = world.func_175625_s(pos);
		if (tile != null && tile.func_189518_D_() != null) player.field_71135_a.func_147359_a(tile.func_189518_D_());
	}
}
