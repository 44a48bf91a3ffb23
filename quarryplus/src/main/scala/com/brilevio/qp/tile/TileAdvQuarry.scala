/*
 * A chunk-sized quarry tile driven by modes NONE, NOT_NEED_BREAK, MAKE_FRAME and BREAK_BLOCK. On
 * its first server tick without a range it claims its own chunk at its level. MAKE_FRAME builds a
 * frame around the range, and BREAK_BLOCK clears one column per work call, from below the range
 * down to yLevel, walking each chunk of the range row by row. Drops pass through Storage into an
 * ItemList that backs the IInventory slots. Pumped source fluids go into per-fluid tanks, which
 * each side may drain as listed in fluidExtractFacings. Modules in a five-slot inventory run every
 * tick and can raise how many work calls that tick makes.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.{PowerManager, QuarryPlusI}
import com.brilevio.qp.modules.{IModuleItem, RepeatTickBudget, RepeatTickModule, VoidModule}
import net.minecraft.block.BlockLiquid
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.inventory.{IInventory, InventoryBasic}
import net.minecraft.item.ItemStack
import net.minecraft.nbt.{NBTTagCompound, NBTTagList}
import net.minecraft.util.{EnumFacing, NonNullList}
import net.minecraft.util.math.{BlockPos, ChunkPos}
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.fluids.{FluidRegistry, FluidStack, FluidTank}
import net.minecraftforge.fluids.capability.CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY
import net.minecraftforge.fluids.capability.IFluidHandler

import scala.collection.mutable
import scala.jdk.CollectionConverters._

class TileAdvQuarry extends APowerTile with IInventory with RepeatTickModule.Repeating {

  import TileAdvQuarry._

  /**
   * Starts undefined, with max below min, marking a tile whose range is not yet set.
   */
  var digRange: DigRange = DigRange.undefined
  var yLevel: Int = 1
  var target: BlockPos = BlockPos.field_177992_a
  var framePoses: List[BlockPos] = Nil
  var chunks: List[ChunkPos] = Nil
  var modules: List[IModule] = Nil
  /**
   * mode.set also rebuilds framePoses or chunks and may move target, so digRange and target must
   * be set before calling it.
   */
  val mode = new ModeHolder
  /**
   * Per side, the fluids that side may hand out. A side with an empty set exposes no fluid
   * handler.
   */
  val fluidExtractFacings: Map[EnumFacing, mutable.Set[FluidStack]] =
    EnumFacing.values().map(f => f -> mutable.Set.empty[FluidStack]).toMap
  /**
   * One unbounded tank per fluid. breakAt finds a tank by the key's fluid, so each fluid keeps a
   * single key.
   */
  val fluidStacks: mutable.Map[FluidStack, FluidTank] = mutable.Map.empty
  /**
   * Accepts only IModuleItem stacks whose item reports enabled().
   */
  val moduleInv: InventoryBasic = new InventoryBasic("tile.chunkdestroyer.name", false, ModuleSlots) {
    override def func_94041_b(slot: Int, stack: ItemStack): Boolean = stack.func_77973_b() match {
      case item: IModuleItem => item.enabled()
      case _ => false
    }
  }
  private val items = new ItemList
  private val storage = new Storage
  private var repeats = 0

  G_ReInit()
  // Rebuilds modules whenever the module inventory reports a change, so slot edits take effect on
  // the next tick.
  moduleInv.func_110134_a(_ => modules = moduleList())

  /**
   * A module item may yield no module, in which case its slot contributes nothing.
   */
  private def moduleList(): List[IModule] =
    (0 until moduleInv.func_70302_i_()).map(moduleInv.func_70301_a).toList.flatMap { stack =>
      stack.func_77973_b() match {
        case item: IModuleItem => item.apply(stack, this).toList
        case _ => Nil
      }
    }

  def getStorage: Storage = storage

  def cacheItems: ItemList = items

  /**
   * Acts only in NOT_NEED_BREAK with a defined range. It skips the frame and starts breaking at
   * the range's minimum corner.
   */
  def noFrameStart(): Unit = if (mode.is(NOT_NEED_BREAK) && digRange.defined) {
    target = digRange.min
    mode.set(BREAK_BLOCK)
  }

  override def addRepeats(count: Int): Unit = repeats += count

  override def func_73660_a(): Unit = {
    super.func_73660_a()
    if (field_145850_b == null || field_145850_b.field_72995_K || machineDisabled) return
    // A fresh tile claims its own chunk as the range, one block tall at the tile's y, then waits
    // in NOT_NEED_BREAK. For example, a tile at x 37 gets x 32..47.
    if (mode.is(NONE) && !digRange.defined) {
      val chunk = new ChunkPos(field_174879_c)
      val y = field_174879_c.func_177956_o()
      digRange = DigRange(chunk.func_180334_c(), y, chunk.func_180333_d(), chunk.func_180332_e(), y, chunk.func_180330_f())
      mode.set(NOT_NEED_BREAK)
    }
    // Reset before the modules run, so only this tick's addRepeats calls count toward the budget.
    repeats = 0
    val tick = new IModule.Tick(this)
    modules.foreach(_.invoke(tick))
    var step = 0
    // Calls work until it reports no progress or the RepeatTickBudget limit is reached.
    while (step < RepeatTickBudget.repetitions(repeats) && work()) step += 1
  }

  private def work(): Boolean =
    if (mode.is(MAKE_FRAME)) makeFrame() else if (mode.is(BREAK_BLOCK)) breakColumn() else false

  /**
   * Positions that already hold a frame or have negative hardness are skipped by recursing.
   * Otherwise the block is cleared with breakAt, then FrameEnergy is charged before the frame is
   * placed. When the list runs out, breaking starts at the range's minimum corner.
   */
  private def makeFrame(): Boolean = framePoses match {
    case Nil =>
      target = digRange.min
      mode.set(BREAK_BLOCK)
      false
    case p :: rest =>
      val world = field_145850_b
      val state = world.func_180495_p(p)
      if (state.func_177230_c() == QuarryPlusI.blockFrame || state.func_185887_b(world, p) < 0) {
        framePoses = rest
        makeFrame()
      } else if (breakAt(p) && useEnergy(FrameEnergy, FrameEnergy, true, EnergyUsage.FRAME_BUILD) == FrameEnergy) {
        world.func_175656_a(p, QuarryPlusI.blockFrame.func_176223_P())
        framePoses = rest
        true
      } else false
  }

  /**
   * Breaks the column at target from minY - 1 down to yLevel. forall stops at the first block
   * breakAt can't finish, leaving the column for a later call. For example, minY 64 and yLevel 1
   * cover y 63 down to 1.
   */
  private def breakColumn(): Boolean = chunks match {
    case Nil =>
      mode.set(NONE)
      false
    case chunk :: rest =>
      val done = (yLevel until digRange.minY).reverse.forall(y => breakAt(new BlockPos(target.func_177958_n(), y, target.func_177952_p())))
      if (done) {
        val (x0, x1, z0, z1) = digRange.bounds(chunk)
        // Advances along x within this chunk's part of the range, then to the next z row at x0,
        // then to the next chunk's first column. After the last chunk the mode falls to NONE.
        if (target.func_177958_n() < x1) target = target.func_177982_a(1, 0, 0)
        else if (target.func_177952_p() < z1) target = new BlockPos(x0, target.func_177956_o(), target.func_177952_p() + 1)
        else {
          chunks = rest
          rest.headOption.fold(mode.set(NONE))(c => target = digRange.firstColumn(c))
        }
        func_70296_d()
      }
      done
  }

  /**
   * Returns true when the block needs nothing (the tile itself, air, or negative hardness) or was
   * broken, and false when energy falls short. In the liquid branch, the result of the removal
   * call is returned. Liquids cost FluidEnergy and only level-0 blocks add a bucket to a tank.
   * Other blocks pay calcEnergyBreak by hardness, and their drops go to storage.
   */
  private def breakAt(p: BlockPos): Boolean = {
    val world = field_145850_b
    val state = world.func_180495_p(p)
    val hardness = state.func_185887_b(world, p)
    if (p == field_174879_c || world.func_175623_d(p) || hardness < 0) true
    else if (state.func_185904_a().func_76224_d()) {
      if (useEnergy(FluidEnergy, FluidEnergy, true, EnergyUsage.PUMP_FLUID) != FluidEnergy) false
      else {
        val fluid = FluidRegistry.lookupFluidForBlock(state.func_177230_c())
        if (fluid != null && state.func_177229_b(BlockLiquid.field_176367_b).intValue == 0) {
          // Reuses an existing key for this fluid, so each fluid stays in one tank.
          val key = fluidStacks.keys.find(_.getFluid == fluid).getOrElse(new FluidStack(fluid, 1000))
          fluidStacks.getOrElseUpdate(key, new FluidTank(Int.MaxValue)).fill(new FluidStack(fluid, TileAdvPump.Bucket), true)
        }
        world.func_175698_g(p)
      }
    } else {
      val energy = PowerManager.calcEnergyBreak(hardness, 0, 0)
      if (useEnergy(energy, energy, true, EnergyUsage.ADV_BREAK_BLOCK) != energy) false
      else {
        val drops = NonNullList.func_191196_a[ItemStack]()
        state.func_177230_c().getDrops(drops, world, p, state, 0)
        world.func_175698_g(p)
        drops.asScala.foreach(storage.insertItem)
        true
      }
    }
  }

  class ModeHolder {
    private[this] var state: Mode = NONE

    def set(next: Mode): Unit = {
      state = next
      // Excludes the tile's position: breakAt reports it as done, so makeFrame would otherwise
      // place a frame over the tile.
      if (next == MAKE_FRAME) framePoses = getFramePoses(digRange).filterNot(_ == field_174879_c).toList
      // Resumes from the chunk containing target when it is in range; otherwise it restarts at the
      // first chunk's first column. This lets a reload continue mid-range.
      if (next == BREAK_BLOCK) {
        val all = digRange.chunks
        chunks = all.dropWhile(_ != new ChunkPos(target))
        if (chunks.isEmpty) {
          chunks = all
          all.headOption.foreach(c => target = digRange.firstColumn(c))
        }
      }
      func_70296_d()
    }

    def is(m: Mode): Boolean = state == m

    def toNBT: NBTTagCompound = {
      val tag = new NBTTagCompound
      tag.func_74778_a("mode", state.name)
      tag
    }

    override def toString: String = state.name
  }

  class Storage {
    def insertItem(stack: ItemStack): Unit =
      // Skips empty stacks and any stack a VoidModule voids; the rest merge into the cached
      // ItemList.
      if (!stack.func_190926_b() && !modules.exists { case v: VoidModule => v.voids(stack); case _ => false }) {
        items.add(stack)
        func_70296_d()
      }
  }

  override protected def getSymbol: Symbol = Symbol("ChunkDestroyer")

  override protected def isWorking: Boolean = mode.is(MAKE_FRAME) || mode.is(BREAK_BLOCK)

  override def G_ReInit(): Unit = configure(1000000000L, 100000000000L)

  override def hasCapability(capability: Capability[_], facing: EnumFacing): Boolean =
    drainable(capability, facing) || super.hasCapability(capability, facing)

  override def getCapability[T](capability: Capability[T], facing: EnumFacing): T =
    // Each request gets a new handler bound to that side.
    if (drainable(capability, facing)) FLUID_HANDLER_CAPABILITY.cast[T](new SideFluidHandler(facing))
    else super.getCapability(capability, facing)

  private def drainable(capability: Capability[_], facing: EnumFacing): Boolean =
    capability == FLUID_HANDLER_CAPABILITY && facing != null && fluidExtractFacings(facing).nonEmpty

  /** A side gives out only the stored fluids listed for it. */
  private class SideFluidHandler(facing: EnumFacing) extends IFluidHandler {
    override def drain(resource: FluidStack, doDrain: Boolean): FluidStack =
      // Returns null unless the requested stack is in this side's set; the tank is then looked up
      // by that same stack.
      if (resource == null || !fluidExtractFacings(facing).contains(resource)) null
      else fluidStacks.get(resource).map(_.drain(resource.amount, doDrain)).orNull

    override def drain(maxDrain: Int, doDrain: Boolean): FluidStack =
      // Drains from the first listed fluid with a non-empty tank, in set iteration order.
      fluidExtractFacings(facing).flatMap(fluidStacks.get).find(_.getFluidAmount > 0).map(_.drain(maxDrain, doDrain)).orNull
  }

  override def func_189515_b(tag: NBTTagCompound): NBTTagCompound = {
    super.func_189515_b(tag)
    tag.func_74782_a("range", digRange.toNBT)
    tag.func_74768_a("yLevel", yLevel)
    tag.func_74772_a("target", target.func_177986_g())
    tag.func_74782_a("mode", mode.toNBT)
    tag.func_74782_a("items", items.toNBT)
    IInvTile.write(tag, "modules", moduleInv)
    val fluids = new NBTTagList
    // Saves only tank contents. Tanks with no fluid are skipped.
    fluidStacks.values.flatMap(t => Option(t.getFluid)).foreach(f => fluids.func_74742_a(f.writeToNBT(new NBTTagCompound)))
    tag.func_74782_a("fluids", fluids)
    val facings = new NBTTagCompound
    fluidExtractFacings.foreach { case (f, set) =>
      val list = new NBTTagList
      set.foreach(s => list.func_74742_a(s.writeToNBT(new NBTTagCompound)))
      facings.func_74782_a(f.func_176610_l(), list)
    }
    tag.func_74782_a("facings", facings)
    tag
  }

  override def func_145839_a(tag: NBTTagCompound): Unit = {
    super.func_145839_a(tag)
    digRange = DigRange.readFromNBT(tag.func_74775_l("range"))
    yLevel = tag.func_74762_e("yLevel")
    target = BlockPos.func_177969_a(tag.func_74763_f("target"))
    items.read(tag.func_150295_c("items", 10))
    IInvTile.read(tag, "modules", moduleInv)
    fluidStacks.clear()
    compounds(tag.func_150295_c("fluids", 10)).flatMap(t => Option(FluidStack.loadFluidStackFromNBT(t))).foreach { f =>
      val tank = new FluidTank(Int.MaxValue)
      tank.fill(f, true)
      // Each loaded fluid gets a new unbounded tank keyed by a 1000 mB stack of that fluid.
      fluidStacks.put(new FluidStack(f.getFluid, 1000), tank)
    }
    fluidExtractFacings.foreach { case (f, set) =>
      set.clear()
      set ++= compounds(tag.func_74775_l("facings").func_150295_c(f.func_176610_l(), 10)).flatMap(t => Option(FluidStack.loadFluidStackFromNBT(t)))
    }
    val name = tag.func_74775_l("mode").func_74779_i("mode")
    // Must come after digRange and target are loaded, because set recomputes chunks from them.
    // Unknown names load as NONE.
    mode.set(Modes.find(_.name == name).getOrElse(NONE))
  }

  override def func_70302_i_(): Int = items.stacks.size

  override def func_191420_l(): Boolean = items.stacks.isEmpty

  override def func_70301_a(slot: Int): ItemStack = items.stacks.lift(slot).getOrElse(ItemStack.field_190927_a)

  /**
   * Splits from the slot, then removes emptied stacks, so later slot indexes shift down. An
   * out-of-range slot yields an empty stack.
   */
  override def func_70298_a(slot: Int, count: Int): ItemStack = {
    val taken = func_70301_a(slot).func_77979_a(count)
    items.stacks.filterInPlace(!_.func_190926_b())
    func_70296_d()
    taken
  }

  override def func_70304_b(slot: Int): ItemStack = func_70298_a(slot, Int.MaxValue)

  override def func_70299_a(slot: Int, stack: ItemStack): Unit = {
    // A slot past the end appends; setting an empty stack removes that slot.
    if (slot < items.stacks.size) items.stacks(slot) = stack else items.stacks += stack
    items.stacks.filterInPlace(!_.func_190926_b())
    func_70296_d()
  }

  override def func_70297_j_(): Int = 64

  override def func_70300_a(player: EntityPlayer): Boolean =
    field_145850_b.func_175625_s(field_174879_c) == this && player.func_174818_b(field_174879_c) <= 64.0D

  override def func_94041_b(slot: Int, stack: ItemStack): Boolean = false

  override def func_174888_l(): Unit = {
    items.stacks.clear()
    func_70296_d()
  }

  override def func_70005_c_(): String = "tile.chunkdestroyer.name"
}

object TileAdvQuarry {
  /**
   * Names are written to NBT and matched against Modes on load.
   */
  final case class Mode(name: String)

  val NONE: Mode = Mode("NONE")
  val NOT_NEED_BREAK: Mode = Mode("NOT_NEED_BREAK")
  val MAKE_FRAME: Mode = Mode("MAKE_FRAME")
  val BREAK_BLOCK: Mode = Mode("BREAK_BLOCK")
  private val Modes = List(NONE, NOT_NEED_BREAK, MAKE_FRAME, BREAK_BLOCK)
  private val ModuleSlots = 5
  private val FrameEnergy = 25000L
  private val FluidEnergy = 25000L

  final case class DigRange(minX: Int, minY: Int, minZ: Int, maxX: Int, maxY: Int, maxZ: Int) {
    /**
     * Undefined when any max is below its min, as in DigRange.undefined.
     */
    def defined: Boolean = minX <= maxX && minY <= maxY && minZ <= maxZ

    def min: BlockPos = new BlockPos(minX, minY, minZ)

    /**
     * Lists every chunk the range touches, ordered by z, then x. For example, minX 10 to maxX 40
     * spans chunk x 0..2.
     */
    def chunks: List[ChunkPos] = if (!defined) Nil else
      (for (cz <- (minZ >> 4) to (maxZ >> 4); cx <- (minX >> 4) to (maxX >> 4)) yield new ChunkPos(cx, cz)).toList

    /**
     * The range clipped to one chunk, as inclusive (x0, x1, z0, z1).
     */
    def bounds(chunk: ChunkPos): (Int, Int, Int, Int) =
      (minX max chunk.func_180334_c(), maxX min chunk.func_180332_e(), minZ max chunk.func_180333_d(), maxZ min chunk.func_180330_f())

    def firstColumn(chunk: ChunkPos): BlockPos = {
      val (x0, _, z0, _) = bounds(chunk)
      new BlockPos(x0, minY, z0)
    }

    def toNBT: NBTTagCompound = {
      val tag = new NBTTagCompound
      Seq("minX" -> minX, "minY" -> minY, "minZ" -> minZ, "maxX" -> maxX, "maxY" -> maxY, "maxZ" -> maxZ)
        .foreach { case (key, value) => tag.func_74768_a(key, value) }
      tag
    }
  }

  object DigRange {
    val undefined: DigRange = DigRange(0, 0, 0, -1, -1, -1)

    def readFromNBT(tag: NBTTagCompound): DigRange =
      if (!tag.func_74764_b("minX")) undefined
      else DigRange(tag.func_74762_e("minX"), tag.func_74762_e("minY"), tag.func_74762_e("minZ"),
        tag.func_74762_e("maxX"), tag.func_74762_e("maxY"), tag.func_74762_e("maxZ"))
  }

  /**
   * Builds a full ring one block outside the range on the minY and maxY layers, with only the four
   * corners on the layers between. For example, a 16 by 16 range gives an 18 by 18 ring of 68
   * blocks per end layer.
   */
  def getFramePoses(range: DigRange): Seq[BlockPos] = if (!range.defined) Nil else {
    val (x0, x1, z0, z1) = (range.minX - 1, range.maxX + 1, range.minZ - 1, range.maxZ + 1)
    val ring = (x0 to x1).flatMap(x => Seq((x, z0), (x, z1))) ++ (z0 + 1 until z1).flatMap(z => Seq((x0, z), (x1, z)))
    val corners = Seq((x0, z0), (x0, z1), (x1, z0), (x1, z1))
    (range.minY to range.maxY).flatMap { y =>
      (if (y == range.minY || y == range.maxY) ring else corners).map { case (x, z) => new BlockPos(x, y, z) }
    }
  }

  private def compounds(list: NBTTagList): Seq[NBTTagCompound] = (0 until list.func_74745_c()).map(list.func_150305_b)

  final class ItemList {
    val stacks: mutable.ArrayBuffer[ItemStack] = mutable.ArrayBuffer.empty

    /**
     * Fills existing stacks that pass both ItemStack comparisons up to their max size, then
     * appends the remainder in max-size stacks. For example, adding 40 to a stack of 50 with max
     * 64 fills it to 64 and appends 26.
     */
    def add(stack: ItemStack): Unit = {
      val rest = stack.func_77946_l()
      stacks.filter(s => ItemStack.func_179545_c(s, rest) && ItemStack.func_77970_a(s, rest)).foreach { s =>
        val moved = math.min(rest.func_190916_E(), s.func_77976_d() - s.func_190916_E())
        if (moved > 0) {
          s.func_190917_f(moved)
          rest.func_190918_g(moved)
        }
      }
      while (!rest.func_190926_b()) stacks += rest.func_77979_a(rest.func_77976_d())
    }

    def toNBT: NBTTagList = {
      val list = new NBTTagList
      stacks.foreach(s => list.func_74742_a(s.func_77955_b(new NBTTagCompound)))
      list
    }

    def read(list: NBTTagList): Unit = {
      stacks.clear()
      // Empty stacks are dropped on load.
      stacks ++= compounds(list).map(new ItemStack(_)).filterNot(_.func_190926_b())
    }
  }
}
