/*
 * Tests TileAdvPump against a 5x3 water pool at y 64 (x 0..4, z 0..2) with the pump above its
 * centre at (2,65,1), plus Mappings' fluid-order editing. drain starts the pump and ticks it while
 * it works, refilling energy first each time, capped at 100 ticks, and returns the count. tank
 * reads the stored amount from the pump's NBT, and queue reads a declared List[BlockPos] field by
 * reflection.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.packet.pump.Mappings
import com.zaltero.quarryplus.gui.mui.StartTest
import net.minecraft.block.BlockLiquid
import net.minecraft.init.Blocks
import net.minecraft.init.Blocks.{field_150350_a => air}
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class PumpTest {
  StartTest.mc
  val world = new WorldServer(new WorldSettings(1L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))
  val stone = Blocks.field_150348_b.func_176223_P()
  def at(x: Int, z: Int) = world.func_180495_p(new BlockPos(x, 64, z)).func_177230_c()

  val pump = {
    for (x <- 0 to 4; z <- 0 to 2) world.func_175656_a(new BlockPos(x, 64, z), Blocks.field_150355_j.func_176223_P())
    world.func_175656_a(new BlockPos(2, 65, 1), QuarryPlusI.blockStandalonePump().func_176223_P())
    world.func_175625_s(new BlockPos(2, 65, 1)).asInstanceOf[TileAdvPump]
  }

  def drain(): Int = {
    pump.start()
    var ticks = 0
    while (pump.isWorking && ticks < 100) {
      pump.setStoredEnergy(pump.getMaxStored)
      pump.func_73660_a()
      ticks += 1
    }
    ticks
  }

  def tank = pump.func_189515_b(new NBTTagCompound).func_74775_l("FluidHandler").func_74762_e("Amount")

  def queue(name: String) = {
    val f = classOf[TileAdvPump].getDeclaredField(name)
    f.setAccessible(true)
    f.get(pump).asInstanceOf[List[BlockPos]]
  }

  @Test
  def drainsASmallPoolIntoItsTank(): Unit = {
    // The pool has 15 water sources, drain takes 15 ticks, and the tank ends at 15 × 1000 = 15000.
    assertEquals(15, drain())
    for (x <- 0 to 4; z <- 0 to 2) assertEquals(air, at(x, z))
    assertEquals(15000, tank)
  }

  @Test
  def searchStopsAtAWallAndSeparatesFlowingWater(): Unit = {
    // The stone wall on x 1 cuts off the x 0 column. x 2..4 by z 0..2 gives 9 positions, but the
    // level-1 flowing block at (4,64,2) goes to toDelete instead, leaving 8 in toDig.
    for (z <- 0 to 2) world.func_175656_a(new BlockPos(1, 64, z), stone)
    world.func_175656_a(new BlockPos(4, 64, 2), Blocks.field_150358_i.func_176223_P().func_177226_a(BlockLiquid.field_176367_b, Integer.valueOf(1)))
    pump.buildWay()
    assertEquals(8, queue("toDig").count(_.func_177958_n() > 1))
    assertEquals(List(new BlockPos(4, 64, 2)), queue("toDelete"))
    drain()
    assertTrue(at(0, 1) == Blocks.field_150355_j && at(4, 2) == air)
  }

  @Test
  def startDrainsWhatWasSearchedBeforeAWallWentUp(): Unit = {
    // The search runs before the wall is built, so its queue still reaches x 0 and drain empties
    // (0,64,1) anyway.
    pump.buildWay()
    for (z <- 0 to 2) world.func_175656_a(new BlockPos(1, 64, z), stone)
    drain()
    assertEquals(air, at(0, 1))
  }

  @Test
  def deleteVoidsAndFrameHoldsBackOtherFluid(): Unit = {
    // Lava sits just past the pool edge at x 5. With delete on, the tank keeps nothing, and a
    // frame at (4,64,1) holds the lava back while the pool itself is drained.
    world.func_175656_a(new BlockPos(5, 64, 1), Blocks.field_150353_l.func_176223_P())
    pump.toggleDelete()
    pump.placeFrame_$eq(true)
    drain()
    assertEquals(0, tank)
    assertEquals(QuarryPlusI.blockFrame(), at(4, 1))
    assertTrue(at(4, 0) == air && at(5, 1) == Blocks.field_150353_l)
  }

  @Test
  def fluidOrderMoves(): Unit = {
    // Each row acts on the list left by the row before it; a name missing from the list, or a move
    // past either end, leaves the list unchanged.
    val order = new java.util.LinkedList(java.util.List.of("water", "lava", "milk"))
    import Mappings.Type._
    for ((fluid, t, expected) <- Seq(("water", Bottom, "lava milk water"), ("water", Up, "lava water milk"),
      ("lava", Down, "water lava milk"), ("milk", Top, "milk water lava"), ("oil", Remove, "milk water lava"),
      ("water", Remove, "milk lava"), ("milk", Up, "milk lava"), ("lava", Down, "milk lava"))) {
      Mappings.Update.typeAction(order, fluid, t)
      assertEquals(expected, String.join(" ", order))
    }
  }
}
