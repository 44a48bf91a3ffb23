/*
 * A pump tile that drains a connected body of one fluid below it. buildWay floods outward from the
 * block under the tile, staying within Range on x and z and between y 0 and the tile's own level.
 * It sorts same-fluid blocks into sources to pump and flowing blocks to clear. start builds that
 * plan if none exists and sets working. Each server tick then clears all flowing blocks in one
 * pass and pumps at most one source: it pays energy, fills the tank unless delete is set, and
 * optionally leaves frame blocks at the edges. Enchantment levels scale the energy limits, tank
 * size and cost per bucket.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.{PowerManager, QuarryPlusI}
import net.minecraft.block.BlockLiquid
import net.minecraft.block.state.IBlockState
import net.minecraft.init.Blocks
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fluids.{Fluid, FluidRegistry, FluidStack, FluidTank}

import scala.jdk.CollectionConverters._

class TileAdvPump extends APowerTile with IEnchantableTile {
  /**
   * Sources are prepended during the flood, so the last found, those farthest from the start, are
   * pumped first.
   */
  private[this] var toDig: List[BlockPos] = Nil
  private[this] var toDelete: List[BlockPos] = Nil
  /**
   * Every position the last flood reached; edge uses it to tell the drained body's fluid from
   * fluid outside it.
   */
  private[this] val searched = new java.util.HashSet[BlockPos]()
  private[this] var fluid: Fluid = _
  private[this] val tank = new FluidTank(0)
  private[this] val enchantments = new java.util.HashMap[Integer, Integer]()
  private[this] var working = false
  /**
   * Set after loading a working pump, because toDig and toDelete are not written to NBT and must
   * be rebuilt on the first tick.
   */
  private[this] var stale = false
  var placeFrame = false
  var delete = false
  // Sizes the tank, which starts at capacity 0, from the current enchantment levels.
  G_ReInit()

  def toggleDelete(): Unit = delete = !delete

  def buildWay(): Unit = {
    val start = field_174879_c.func_177977_b()
    // The fluid is taken from the block directly below. If that block maps to no fluid, both lists
    // end up empty and start leaves working false.
    fluid = FluidRegistry.lookupFluidForBlock(field_145850_b.func_180495_p(start).func_177230_c())
    searched.clear()
    var sources: List[BlockPos] = Nil
    val flowing = List.newBuilder[BlockPos]
    if (fluid != null) {
      val queue = new java.util.ArrayDeque[BlockPos]()
      queue.add(start)
      searched.add(start)
      while (!queue.isEmpty) {
        val pos = queue.poll()
        if (source(pos)) sources = pos :: sources else flowing += pos
        for (facing <- EnumFacing.field_82609_l) {
          val next = pos.func_177972_a(facing)
          // A neighbour is queued only if it is below the tile, at or above y 0, within Range on x
          // and z, holds the same fluid, and is new. searched.add doubles as the visited check.
          // With Range 64 the search spans at most 129 by 129 columns.
          if (next.func_177956_o() < field_174879_c.func_177956_o() && next.func_177956_o() >= 0
            && Math.abs(next.func_177958_n() - field_174879_c.func_177958_n()) <= TileAdvPump.Range
            && Math.abs(next.func_177952_p() - field_174879_c.func_177952_p()) <= TileAdvPump.Range
            && ours(next) && searched.add(next)) queue.add(next)
        }
      }
    }
    toDig = sources
    toDelete = flowing.result()
  }

  private def ours(pos: BlockPos): Boolean =
    fluid != null && FluidRegistry.lookupFluidForBlock(field_145850_b.func_180495_p(pos).func_177230_c()) == fluid

  /**
   * A block is a source when it holds the fluid and is either not a BlockLiquid or has level 0.
   */
  private def source(pos: BlockPos): Boolean = ours(pos) && {
    val state = field_145850_b.func_180495_p(pos)
    !state.func_177230_c().isInstanceOf[BlockLiquid] || state.func_177229_b(BlockLiquid.field_176367_b).intValue == 0
  }

  /**
   * Reuses an unfinished plan; the fluid is searched again only when both lists are empty.
   */
  def start(): Unit = {
    if (toDig.isEmpty && toDelete.isEmpty) buildWay()
    working = toDig.nonEmpty || toDelete.nonEmpty
    func_70296_d()
  }

  override def isWorking(): Boolean = working

  override def func_73660_a(): Unit = {
    super.func_73660_a()
    val world = field_145850_b
    if (world.field_72995_K || machineDisabled || !working) return
    if (stale) {
      stale = false
      buildWay()
    }
    val air = Blocks.field_150350_a.func_176223_P()
    // Each position is re-checked now, so blocks that became sources or changed fluid since the
    // search are left alone.
    toDelete.foreach(pos => if (ours(pos) && !source(pos)) world.func_180501_a(pos, air, 2))
    toDelete = Nil
    // Skips leading sources that are no longer sources.
    toDig = toDig.dropWhile(pos => !source(pos))
    toDig match {
      case pos :: rest =>
        // Unbreaking divides the per-bucket cost by level plus one: level 0 pays 1,000,000 and
        // level 2 pays 333,333 after integer division.
        val cost = TileAdvPump.Cost / (1 + level(IEnchantableTile.UnbreakingID))
        val drained = new FluidStack(fluid, TileAdvPump.Bucket)
        // The pump proceeds only if useEnergy with false reports the full cost.
        // PowerManager.useEnergy is called for that same cost only after the block has been
        // replaced.
        if (useEnergy(cost, cost, false, EnergyUsage.PUMP_FLUID) == cost) {
          // If the tank can't take a whole bucket, the rest of the plan is dropped and the pump
          // stops this tick. With delete set, the tank is never checked and the fluid is
          // discarded.
          if (!delete && tank.fill(drained, false) < TileAdvPump.Bucket) {
            toDig = Nil
          } else {
            if (!delete) tank.fill(drained, true)
            // With placeFrame, a source touching outside liquid becomes a frame block instead of
            // air.
            world.func_180501_a(pos, if (placeFrame && edge(pos)) QuarryPlusI.blockFrame().func_176223_P() else air, 2)
            PowerManager.useEnergy(this, cost, EnergyUsage.PUMP_FLUID)
            toDig = rest
          }
        }
      case Nil =>
    }
    // Stops once no sources remain; flowing blocks were already cleared above.
    if (toDig.isEmpty) working = false
    func_70296_d()
  }

  /**
   * True when any horizontal neighbour is outside the searched set and TilePump.isLiquid accepts
   * its state.
   */
  private def edge(pos: BlockPos): Boolean = Seq(EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST)
    .map(pos.func_177972_a(_)).exists(n => !searched.contains(n) && TilePump.isLiquid(field_145850_b.func_180495_p(n)))

  private def level(id: Int): Int = enchantments.getOrDefault(id, 0)

  /**
   * Returns an unmodifiable copy, so callers can't change the stored levels.
   */
  override def getEnchantments: java.util.Map[Integer, Integer] = java.util.Map.copyOf(enchantments)

  /**
   * Negative levels are clamped to 0. Capacities change only when G_ReInit next runs.
   */
  override def setEnchantment(id: Short, level: Short): Unit = enchantments.put(id.toInt, Math.max(0, level))

  override def G_ReInit(): Unit = {
    val efficiency = 1 + level(IEnchantableTile.EfficiencyID)
    // With Efficiency 1 the factor is 2, so configure gets 32,000,000 and 512,000,000.
    configure(TileAdvPump.Cost * 16 * efficiency, TileAdvPump.Cost * 256 * efficiency)
    // The tank holds 128 buckets per Fortune level plus one: 128,000 at level 0 and 256,000 at
    // level 1.
    tank.setCapacity(TileAdvPump.Bucket * 128 * (1 + level(IEnchantableTile.FortuneID)))
  }

  override protected def getSymbol: Symbol = TileAdvPump.SYMBOL

  override def func_189515_b(tag: NBTTagCompound): NBTTagCompound = {
    super.func_189515_b(tag)
    tag.func_74782_a("FluidHandler", tank.writeToNBT(new NBTTagCompound))
    tag.func_74757_a("placeFrame", placeFrame)
    tag.func_74757_a("delete", delete)
    tag.func_74757_a("working", working)
    val ench = new NBTTagCompound
    enchantments.asScala.foreach { case (id, lv) => ench.func_74768_a(id.toString, lv) }
    tag.func_74782_a("ench", ench)
    tag
  }

  override def func_145839_a(tag: NBTTagCompound): Unit = {
    super.func_145839_a(tag)
    placeFrame = tag.func_74767_n("placeFrame")
    delete = tag.func_74767_n("delete")
    working = tag.func_74767_n("working")
    stale = working
    enchantments.clear()
    val ench = tag.func_74775_l("ench")
    // Only numeric keys are read back, with levels clamped to 0 as in setEnchantment.
    ench.func_150296_c().asScala.foreach(key => key.toIntOption.foreach(id => enchantments.put(id, Math.max(0, ench.func_74762_e(key)))))
    // Resizes the tank from the loaded enchantments before its contents are read back.
    G_ReInit()
    tank.readFromNBT(tag.func_74775_l("FluidHandler"))
  }
}

object TileAdvPump {
  final val SYMBOL = Symbol("StandalonePump")
  final val Range = 64
  final val Bucket = 1000
  final val Cost = 1000000L
}
