/*
 * Runs smoke checks on a chunk destroyer tile placed at a fixed position in a server world.
 * Fuel-module energy accounting is checked first, then frame construction over two dig ranges.
 * Before each range, the frame check resets the range, modules, mode and energy, so both ranges
 * start from the same setup. A failure raises an assertion error, and success is logged.
 */
package com.zaltero.quarryplus.gui.mui

import com.brilevio.qp.QuarryPlus
import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.modules.FuelModule
import com.brilevio.qp.modules.RepeatTickModule
import com.brilevio.qp.tile.TileAdvQuarry
import net.minecraft.util.math.BlockPos
import net.minecraft.world.WorldServer

object ChunkDestroyerFrameSmokeChecks {
  def verify(world: WorldServer): Unit = {
    val pos = new BlockPos(0, 100, 0)
    world.func_175656_a(pos, QuarryPlusI.blockChunkDestroyer.func_176223_P())
    // Everything below assumes the block placed at pos provides a TileAdvQuarry.
    val tile = world.func_175625_s(pos).asInstanceOf[TileAdvQuarry]

    checkFuelLimits(tile)
    // Both ranges sit at y=100; the second spans -144..159, which is 304 blocks per side.
    for (range <- List(
      TileAdvQuarry.DigRange(1, 100, 1, 256, 100, 256),
      TileAdvQuarry.DigRange(-144, 100, -144, 159, 100, 159)
    )) {
      checkFrames(world, tile, range)
    }
    QuarryPlus.LOGGER.info("Chunk Destroyer frame smoke passed")
  }

  private def checkFrames(world: WorldServer, tile: TileAdvQuarry, range: TileAdvQuarry.DigRange): Unit = {
    // The tile's own position is excluded from the expected frame positions.
    val frames = TileAdvQuarry.getFramePoses(range).filterNot(_ == tile.func_174877_v())
    // Clearing the frame positions first means the built count reflects only this run.
    frames.foreach(world.func_175698_g)
    tile.digRange = range
    tile.framePoses = Nil
    tile.chunks = Nil
    tile.modules = List(new FuelModule(FuelModule.Creative), new RepeatTickModule(64))
    tile.mode.set(TileAdvQuarry.MAKE_FRAME)
    // Starts at 31% of capacity, e.g. a maximum of 1000 gives 310.
    tile.setStoredEnergy(tile.getMaxStored * 31L / 100L)

    var ticks = 0
    // Ticks at most 20 times, stopping early once the mode leaves MAKE_FRAME.
    while (ticks < 20 && tile.mode.is(TileAdvQuarry.MAKE_FRAME)) {
      tile.func_73660_a()
      ticks += 1
    }
    val built = frames.count(pos => world.func_180495_p(pos).func_177230_c == QuarryPlusI.blockFrame)
    QuarryPlus.LOGGER.info(
      s"Frame smoke: ticks=$ticks, built=$built/${frames.size}, energy=${tile.getStoredEnergy}, target=${tile.target}, ${tile.mode}")
    assert(tile.mode.is(TileAdvQuarry.BREAK_BLOCK), "Creative fuel plus repeat modules stalled during frame construction")
    assert(built == frames.size, "Frame construction skipped positions")
    // Resetting to NONE lets the next range start cleanly.
    tile.mode.set(TileAdvQuarry.NONE)
  }

  private def checkFuelLimits(tile: TileAdvQuarry): Unit = {
    tile.mode.set(TileAdvQuarry.NONE)
    tile.configure(2000000L, 10000000L)

    tile.setStoredEnergy(0L)
    tile.modules = List(new FuelModule(FuelModule.Normal))
    // After one tick with Normal fuel, energy must still be 0; it arrives on the next tick even
    // with the module removed, capped at the first configure value.
    tile.func_73660_a()
    assert(tile.getStoredEnergy == 0L, "Fuel generation must retain its next-tick timing")
    tile.modules = Nil
    tile.func_73660_a()
    assert(tile.getStoredEnergy == 2000000L, "Normal fuel must still respect the receive limit")

    tile.setStoredEnergy(0L)
    // The 10 pending external units plus the creative refill must land exactly at capacity.
    assert(tile.receiveEnergy(10, false) == 10, "External energy setup failed")
    tile.modules = List(new FuelModule(FuelModule.Creative))
    tile.func_73660_a()
    tile.modules = Nil
    tile.func_73660_a()
    assert(tile.getStoredEnergy == tile.getMaxStored, "Creative refill must include pending external energy without overflowing")

    // Repeats the refill on an already full buffer.
    tile.modules = List(new FuelModule(FuelModule.Creative))
    tile.func_73660_a()
    tile.modules = Nil
    tile.func_73660_a()
    assert(tile.getStoredEnergy == tile.getMaxStored, "Creative refill overflowed a full buffer")
    QuarryPlus.LOGGER.info("Frame smoke: normal fuel receive limit, refill timing and creative capacity checks passed")
  }
}
