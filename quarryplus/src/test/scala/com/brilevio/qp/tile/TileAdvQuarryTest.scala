/*
 * Tests TileAdvQuarry behind the chunk destroyer block in a survival server world built per test
 * class instance. The cases are mining down to yLevel into its inventory and fluid tanks, per-side
 * fluid extraction, frames before breaking, starting without frames, fuel modules and the GUI
 * range buttons. quarry sets the block at a position and casts the tile found there. Tests then
 * set digRange, yLevel, target and mode directly.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.modules.{FuelModule, RepeatTickModule}
import com.brilevio.qp.tile.TileAdvQuarry._
import com.cleanroommc.modularui.screen.UISettings
import com.cleanroommc.modularui.value.sync.PanelSyncManager
import com.mojang.authlib.GameProfile
import com.zaltero.quarryplus.gui.mui.{MachinePanels, MuiContext, QuarryGuiData}
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.inventory.Container
import net.minecraft.item.Item
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import net.minecraft.util.EnumFacing
import net.minecraftforge.fluids.{FluidRegistry, FluidStack, FluidTank}
import net.minecraftforge.fluids.capability.CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import java.util.UUID

class TileAdvQuarryTest {
  private val world = new WorldServer(new WorldSettings(0L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))

  private def quarry(pos: BlockPos): TileAdvQuarry = {
    world.func_175656_a(pos, QuarryPlusI.blockChunkDestroyer.func_176223_P())
    world.func_175625_s(pos).asInstanceOf[TileAdvQuarry]
  }

  @Test
  def minesTheRangeIntoStorageAndTanksThenStops(): Unit = {
    // Eighteen stones fill x and z 0..2 at y 60..61, with water at (1,59,1) above stone at
    // (1,58,1). With yLevel 59, layers 59 to 61 are cleared and y 58 is left alone, giving 18 of
    // field_150347_e in slot 0 and 1000 water in a tank.
    for (x <- 0 to 2; z <- 0 to 2; y <- 60 to 61) world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P())
    world.func_175656_a(new BlockPos(1, 59, 1), Blocks.field_150355_j.func_176223_P())
    world.func_175656_a(new BlockPos(1, 58, 1), Blocks.field_150348_b.func_176223_P())
    val tile = quarry(new BlockPos(5, 62, 0))
    tile.digRange = DigRange(0, 62, 0, 2, 62, 2)
    tile.yLevel = 59
    tile.target = tile.digRange.min
    tile.mode.set(BREAK_BLOCK)
    tile.setStoredEnergy(tile.getMaxStored)
    var ticks = 0
    // The 20-tick bound ends the loop if mode never reaches NONE; the run itself takes 9 ticks.
    while (!tile.mode.is(NONE) && ticks < 20) { tile.func_73660_a(); ticks += 1 }
    assertTrue(tile.mode.is(NONE))
    assertEquals(9, ticks)
    for (x <- 0 to 2; z <- 0 to 2; y <- 59 to 61) assertTrue(world.func_175623_d(new BlockPos(x, y, z)))
    assertFalse(world.func_175623_d(new BlockPos(1, 58, 1)))
    assertEquals(Item.func_150898_a(Blocks.field_150347_e), tile.func_70301_a(0).func_77973_b())
    assertEquals(18, tile.func_70301_a(0).func_190916_E())
    assertEquals(1000, tile.fluidStacks.collectFirst { case (f, t) if f.getFluid == FluidRegistry.WATER => t.getFluidAmount }.get)
  }

  @Test
  def eachSideDrainsOnlyTheFluidsListedForIt(): Unit = {
    val tile = quarry(new BlockPos(30, 64, 30))
    for (f <- Seq(FluidRegistry.WATER, FluidRegistry.LAVA))
      // Each tank holds 3000 under a key of amount 1000, yet the lookup below with amount 1 still
      // finds the lava tank, now at 2000.
      tile.fluidStacks.put(new FluidStack(f, 1000), new FluidTank(new FluidStack(f, 3000), Int.MaxValue))
    tile.fluidExtractFacings(EnumFacing.NORTH) += new FluidStack(FluidRegistry.LAVA, 1000)
    // Only lava is listed for north, so north drains lava but returns null for water. South has no
    // list, so it exposes no fluid capability at all.
    val drained = tile.getCapability(FLUID_HANDLER_CAPABILITY, EnumFacing.NORTH).drain(1000, true)
    assertEquals((FluidRegistry.LAVA, 1000), (drained.getFluid, drained.amount))
    assertEquals(2000, tile.fluidStacks(new FluidStack(FluidRegistry.LAVA, 1)).getFluidAmount)
    assertNull(tile.getCapability(FLUID_HANDLER_CAPABILITY, EnumFacing.NORTH).drain(new FluidStack(FluidRegistry.WATER, 1000), true))
    assertFalse(tile.hasCapability(FLUID_HANDLER_CAPABILITY, EnumFacing.SOUTH))
    assertNull(tile.getCapability(FLUID_HANDLER_CAPABILITY, EnumFacing.SOUTH))
  }

  @Test
  def framesComeBeforeBreakingAndNeedEnergy(): Unit = {
    val tile = quarry(new BlockPos(-1, 10, -1))
    tile.digRange = DigRange(0, 10, 0, 1, 10, 1)
    tile.configure(1000000L, 10000000L)
    tile.modules = List(new RepeatTickModule(64))
    tile.mode.set(MAKE_FRAME)
    assertEquals(11, tile.framePoses.size)
    // With no energy the tick stays in MAKE_FRAME. With a full buffer, a single tick sets every
    // frame block, switches to BREAK_BLOCK and already clears (0,10,0).
    tile.func_73660_a()
    assertTrue(tile.mode.is(MAKE_FRAME))
    tile.setStoredEnergy(tile.getMaxStored)
    tile.func_73660_a()
    assertTrue(tile.mode.is(BREAK_BLOCK))
    assertTrue(getFramePoses(tile.digRange).filterNot(_ == tile.func_174877_v())
      .forall(p => world.func_180495_p(p).func_177230_c() == QuarryPlusI.blockFrame))
    assertTrue(world.func_175623_d(new BlockPos(0, 10, 0)))
  }

  @Test
  def noFrameStartOnlyFromWaiting(): Unit = {
    val tile = quarry(new BlockPos(40, 64, 40))
    // The first tick sets the range to the quarry's chunk: 40 lies in chunk 2, so x and z run
    // 32..47.
    tile.func_73660_a()
    assertTrue(tile.mode.is(NOT_NEED_BREAK))
    assertEquals(DigRange(32, 64, 32, 47, 64, 47), tile.digRange)
    // noFrameStart moves NOT_NEED_BREAK to BREAK_BLOCK with target at the range's min corner; from
    // NONE it changes nothing.
    tile.noFrameStart()
    assertTrue(tile.mode.is(BREAK_BLOCK))
    assertEquals(tile.digRange.min, tile.target)
    tile.mode.set(NONE)
    tile.noFrameStart()
    assertTrue(tile.mode.is(NONE))
  }

  @Test
  def fuelArrivesNextTickWithinLimits(): Unit = {
    val tile = quarry(new BlockPos(20, 64, 20))
    tile.configure(2000000L, 10000000L)
    tile.modules = List(new FuelModule(FuelModule.Normal))
    // Fuel from a tick is stored one tick later: the Normal module's 2000000 appears on the next
    // tick even though modules is empty by then. Right after the Normal tick, receiveEnergy(10)
    // takes nothing, while a tick later it takes all 10, so Creative's first tick ends at 2000010.
    // Its output then arrives capped at 10000000 and stays there.
    tile.func_73660_a()
    assertEquals(0L, tile.getStoredEnergy)
    assertEquals(0, tile.receiveEnergy(10, false))
    tile.modules = Nil
    tile.func_73660_a()
    assertEquals(2000000L, tile.getStoredEnergy)
    assertEquals(10, tile.receiveEnergy(10, false))
    tile.modules = List(new FuelModule(FuelModule.Creative))
    tile.func_73660_a()
    assertEquals(2000010L, tile.getStoredEnergy)
    tile.func_73660_a()
    assertEquals(10000000L, tile.getStoredEnergy)
    tile.func_73660_a()
    assertEquals(10000000L, tile.getStoredEnergy)
  }

  @Test
  def rangeButtonsStepAndRefuse(): Unit = {
    val pos = new BlockPos(2, 64, 2)
    val tile = quarry(pos)
    val player = new EntityPlayerMP(world, new GameProfile(UUID.randomUUID(), "p"))
    player.func_70107_b(2.5, 65, 2.5)
    val ctx = new MuiContext(new QuarryGuiData(player, pos, QuarryPlusI.guiIdAdvQuarry()), new Container {
      override def func_75145_c(p: net.minecraft.entity.player.EntityPlayer): Boolean = true
    }, new PanelSyncManager(false), new UISettings())
    MachinePanels.build(ctx)
    def press(button: Int, shift: Boolean, ctrl: Boolean): Unit =
      // Each press writes 0 and then the shift and ctrl flags for the action named range plus the
      // button index.
      ctx.sync.callSyncedAction("range" + button, p => { p.writeInt(0); p.writeBoolean(shift); p.writeBoolean(ctrl) })
    tile.digRange = DigRange(0, 64, 0, 15, 64, 15)
    press(0, false, false)
    tile.mode.set(NOT_NEED_BREAK)
    press(0, false, false)
    press(3, true, true)
    press(4, true, false)
    press(7, false, true)
    // The first press happens before mode is NOT_NEED_BREAK. After the remaining presses, the
    // range ends at x -256..-49 and z -16..15.
    assertEquals(DigRange(-256, 64, -16, -49, 64, 15), tile.digRange)
  }
}
