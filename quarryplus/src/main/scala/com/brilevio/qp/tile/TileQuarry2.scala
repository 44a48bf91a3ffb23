/*
 * A quarry tile that lets a QuarryAction choose where to dig and does the breaking itself.
 * startFromMarker sets the area and a BreakBlock action. Each server tick runs the module hooks,
 * then steps the action while it isn't none, up to the repeat budget, storing whatever step
 * returns. breakBlock pays energy scaled by enchantments and sends drops, silk-touched blocks and
 * source fluids to a Storage. That Storage keeps item and fluid totals as longs rather than
 * stacks. Area, action, storage, modules and enchantments are all written to NBT and read back.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.PowerManager
import com.brilevio.qp.modules.{IModuleItem, ItemVoidModule, RepeatTickBudget, RepeatTickModule, VoidModule}
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.Items
import net.minecraft.inventory.InventoryBasic
import net.minecraft.item.{Item, ItemStack}
import net.minecraft.nbt.{NBTTagCompound, NBTTagList}
import net.minecraft.util.NonNullList
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fluids.FluidRegistry

import scala.collection.mutable
import scala.jdk.CollectionConverters._

class TileQuarry2 extends APowerTile with IEnchantableTile with RepeatTickModule.Repeating {

  import TileQuarry2._

  var yLevel: Int = 1
  /**
   * Bounds include the frame; BreakBlock digs only strictly inside them.
   */
  var area: Area = Area(0, 0, 0, 0, 0, 0)
  var target: BlockPos = BlockPos.field_177992_a
  var enchantments: Enchantments = Enchantments(0, 0, 0, silktouch = false)
  private[this] var currentAction: QuarryAction = QuarryAction.none
  private[this] var repeats = 0
  private[this] val storage = new Storage
  val moduleInv: InventoryBasic = new InventoryBasic("tile.quarry2.name", false, 5) {
    override def func_94041_b(slot: Int, stack: ItemStack): Boolean = stack.func_77973_b() match {
      // Module items must be enabled. Void modules may fill several slots, but any other module
      // item is allowed only if no other slot holds the same item.
      case item: IModuleItem => item.enabled() && (item.isInstanceOf[ItemVoidModule] ||
        (0 until func_70302_i_()).forall(i => i == slot || func_70301_a(i).func_77973_b() != item))
      case _ => false
    }

    override def func_70300_a(player: EntityPlayer): Boolean =
      !func_145837_r() && func_145831_w().func_175625_s(func_174877_v()) == TileQuarry2.this && player.func_174818_b(func_174877_v()) <= 64.0D

    // Slot changes also mark the tile dirty, so modules are saved with it.
    override def func_70296_d(): Unit = {
      super.func_70296_d()
      TileQuarry2.this.func_70296_d()
    }
  }
  G_ReInit()

  def action: QuarryAction = currentAction

  /**
   * Compares by reference, so an action that returns itself doesn't mark the tile dirty every
   * step.
   */
  def action_=(next: QuarryAction): Unit = if (next ne currentAction) {
    currentAction = next
    func_70296_d()
  }

  def getStorage: Storage = storage

  /** The marker's box is the frame of the area; breaking starts at the marker's level. */
  def startFromMarker(min: BlockPos, max: BlockPos): Unit = {
    area = Area(min.func_177958_n(), min.func_177956_o(), min.func_177952_p(), max.func_177958_n(), max.func_177956_o(), max.func_177952_p())
    // Digging starts at the marker's top y, with the tile's own position as the head's home.
    action = new QuarryAction.BreakBlock(this, max.func_177956_o(), field_174879_c)
  }

  def getStoredItemCount: Long = storage.itemCount

  def getStoredFluidAmount: Long = storage.fluidAmount

  /**
   * Built fresh from the slots on every call, so insertItem and the tick hooks see current
   * modules.
   */
  def modules: Seq[IModule] = (0 until moduleInv.func_70302_i_()).flatMap { i =>
    val stack = moduleInv.func_70301_a(i)
    stack.func_77973_b() match {
      case item: IModuleItem => item.apply(stack, this).toList
      case _ => Nil
    }
  }

  override def addRepeats(count: Int): Unit = repeats += count

  /**
   * Head travel per step: 1.0 at Efficiency 0 and 2.5 at Efficiency 3.
   */
  def headSpeed: Double = 1.0 + 0.5 * enchantments.efficiency

  override def func_73660_a(): Unit = {
    super.func_73660_a()
    if (field_145850_b == null || field_145850_b.field_72995_K || machineDisabled) return
    repeats = 0
    val tick = new IModule.Tick(this)
    modules.foreach(_.invoke(tick))
    // The budget comes from repeats added by the module hooks just above. The loop ends early once
    // the action becomes none.
    var steps = RepeatTickBudget.repetitions(repeats)
    while (steps > 0 && isWorking) {
      action = action.step()
      steps -= 1
    }
  }

  /**
   * Excludes the tile itself, air and blocks with negative hardness.
   */
  private[tile] def breakable(pos: BlockPos): Boolean = pos != field_174879_c && !field_145850_b.func_175623_d(pos) &&
    field_145850_b.func_180495_p(pos).func_185887_b(field_145850_b, pos) >= 0

  /**
   * Returns true when the block was removed or needs no breaking, and false when energy falls
   * short so BreakBlock retries. Liquids count as hardness 1 and store a bucket only when
   * block.func_176201_c(state) is 0. Silk touch stores the block's item, with that value as damage
   * when the item has subtypes. If the item is Items.field_190931_a, the fortune-based drops are
   * stored instead.
   */
  private[tile] def breakBlock(pos: BlockPos): Boolean = {
    if (!breakable(pos)) return true
    val world = field_145850_b
    val state = world.func_180495_p(pos)
    val block = state.func_177230_c()
    val liquid = state.func_185904_a().func_76224_d()
    val hardness = if (liquid) 1.0F else state.func_185887_b(world, pos)
    val usage = if (liquid) EnergyUsage.PUMP_FLUID else EnergyUsage.BREAK_BLOCK
    val energy = PowerManager.calcEnergyBreak(hardness, enchantmentMode(enchantments), enchantments.unbreaking)
    // A partial energy amount stops the break, leaving the block in place.
    if (useEnergy(energy, energy, true, usage) < energy) return false
    if (liquid) {
      val fluid = FluidRegistry.lookupFluidForBlock(block)
      if (fluid != null && block.func_176201_c(state) == 0) storage.insertFluid(fluid.getName, TileAdvPump.Bucket)
    } else {
      val item = Item.func_150898_a(block)
      if (enchantments.silktouch && item != Items.field_190931_a)
        storage.insertItem(new ItemStack(item, 1, if (item.func_77614_k()) block.func_176201_c(state) else 0))
      else {
        val drops = NonNullList.func_191196_a[ItemStack]()
        block.getDrops(drops, world, pos, state, enchantments.fortune)
        drops.asScala.foreach(storage.insertItem)
      }
    }
    world.func_175698_g(pos)
    true
  }

  def func_174888_l(): Unit = {
    storage.clear()
    moduleInv.func_174888_l()
    func_70296_d()
  }

  override protected def getSymbol: Symbol = SYMBOL

  override protected def isWorking: Boolean = currentAction ne QuarryAction.none

  override def G_ReInit(): Unit = {
    // For example, Efficiency 2 gives 30 times BREAK_BASE as the first configure value and 100
    // times that as the second.
    val receive = PowerManager.BREAK_BASE * 10 * (enchantments.efficiency + 1)
    configure(receive, receive * 100)
  }

  override def getEnchantments: java.util.Map[Integer, Integer] =
    // Only levels above zero are reported.
    getEnchantmentMap(enchantments).collect { case (id, level) if level > 0 => Int.box(id) -> Int.box(level) }.toMap.asJava

  /**
   * Unknown ids leave enchantments unchanged. Energy limits are recomputed only by G_ReInit.
   */
  override def setEnchantment(id: Short, level: Short): Unit = {
    enchantments = id.toInt match {
      case IEnchantableTile.EfficiencyID => enchantments.copy(efficiency = level)
      case IEnchantableTile.UnbreakingID => enchantments.copy(unbreaking = level)
      case IEnchantableTile.FortuneID => enchantments.copy(fortune = level)
      case IEnchantableTile.SilktouchID => enchantments.copy(silktouch = level > 0)
      case _ => enchantments
    }
    func_70296_d()
  }

  override def func_189515_b(tag: NBTTagCompound): NBTTagCompound = {
    super.func_189515_b(tag)
    tag.func_74768_a("yLevel", yLevel)
    tag.func_74783_a("area", Array(area.xMin, area.yMin, area.zMin, area.xMax, area.yMax, area.zMax))
    tag.func_74782_a("action", currentAction.toNBT)
    tag.func_74772_a("target", target.func_177986_g())
    tag.func_74782_a("storage", storage.toNBT)
    IInvTile.write(tag, "modules", moduleInv)
    // Writes every level, zeros included, under "enchantment" plus its id, which is the key
    // func_145839_a reads back.
    getEnchantmentMap(enchantments).foreach { case (id, level) => tag.func_74768_a("enchantment" + id, level) }
    tag
  }

  override def func_145839_a(tag: NBTTagCompound): Unit = {
    super.func_145839_a(tag)
    yLevel = tag.func_74762_e("yLevel")
    val a = tag.func_74759_k("area")
    // An array of any other length leaves the current area in place.
    if (a.length == 6) area = Area(a(0), a(1), a(2), a(3), a(4), a(5))
    target = BlockPos.func_177969_a(tag.func_74763_f("target"))
    storage.readNBT(tag.func_74775_l("storage"))
    IInvTile.read(tag, "modules", moduleInv)
    enchantments = Enchantments(tag.func_74762_e("enchantment" + IEnchantableTile.EfficiencyID),
      tag.func_74762_e("enchantment" + IEnchantableTile.UnbreakingID),
      tag.func_74762_e("enchantment" + IEnchantableTile.FortuneID),
      tag.func_74762_e("enchantment" + IEnchantableTile.SilktouchID) > 0)
    // Read after area and enchantments are restored, since the BreakBlock is bound to this tile
    // and its sizes come from area.
    currentAction = QuarryAction.fromNBT(this, tag.func_74775_l("action"))
    G_ReInit()
  }

  class Storage {
    /**
     * Each entry pairs a count-1 key stack with a long total, so totals are not limited by stack
     * size.
     */
    private[this] val items = mutable.ArrayBuffer.empty[(ItemStack, Long)]
    /**
     * Fluid totals by name, in insertion order.
     */
    private[this] val fluids = mutable.LinkedHashMap.empty[String, Long]

    def insertItem(stack: ItemStack): Unit =
      if (!stack.func_190926_b() && !modules.exists { case v: VoidModule => v.voids(stack); case _ => false }) {
        add(stack, stack.func_190916_E())
        func_70296_d()
      }

    private def add(stack: ItemStack, amount: Long): Unit =
      // Entries merge by the two ItemStack comparisons; a new entry keeps a copy set to count 1.
      // For example, inserting 3 cobblestone and then 5 leaves one entry of 8.
      items.indexWhere { case (s, _) => ItemStack.func_179545_c(s, stack) && ItemStack.func_77970_a(s, stack) } match {
        case -1 =>
          val key = stack.func_77946_l()
          key.func_190920_e(1)
          items += key -> amount
        case i => items(i) = items(i)._1 -> (items(i)._2 + amount)
      }

    def insertFluid(name: String, amount: Long): Unit = {
      fluids(name) = fluids.getOrElse(name, 0L) + amount
      func_70296_d()
    }

    def itemCount: Long = items.map(_._2).sum

    def fluidAmount: Long = fluids.values.sum

    def clear(): Unit = {
      items.clear()
      fluids.clear()
    }

    def toNBT: NBTTagCompound = {
      val tag = new NBTTagCompound
      val itemList = new NBTTagList
      items.foreach { case (stack, amount) =>
        val entry = stack.func_77955_b(new NBTTagCompound)
        entry.func_74772_a("amount", amount)
        itemList.func_74742_a(entry)
      }
      val fluidList = new NBTTagList
      fluids.foreach { case (name, amount) =>
        val entry = new NBTTagCompound
        entry.func_74778_a("name", name)
        entry.func_74772_a("amount", amount)
        fluidList.func_74742_a(entry)
      }
      tag.func_74782_a("items", itemList)
      tag.func_74782_a("fluids", fluidList)
      tag
    }

    def readNBT(tag: NBTTagCompound): Unit = {
      clear()
      val itemList = tag.func_150295_c("items", 10)
      for (i <- 0 until itemList.func_74745_c()) {
        val entry = itemList.func_150305_b(i)
        // Each entry is a saved key stack plus an "amount" long; add merges any duplicates.
        add(new ItemStack(entry), entry.func_74763_f("amount"))
      }
      val fluidList = tag.func_150295_c("fluids", 10)
      for (i <- 0 until fluidList.func_74745_c()) {
        val entry = fluidList.func_150305_b(i)
        fluids(entry.func_74779_i("name")) = entry.func_74763_f("amount")
      }
    }
  }
}

object TileQuarry2 {
  val SYMBOL: Symbol = Symbol("Quarry2")

  /**
   * Inclusive bounds, frame included.
   */
  case class Area(xMin: Int, yMin: Int, zMin: Int, xMax: Int, yMax: Int, zMax: Int)

  case class Enchantments(efficiency: Int, unbreaking: Int, fortune: Int, silktouch: Boolean)

  def getEnchantmentMap(e: Enchantments): Seq[(Int, Int)] = Seq(
    IEnchantableTile.EfficiencyID -> e.efficiency,
    IEnchantableTile.UnbreakingID -> e.unbreaking,
    IEnchantableTile.FortuneID -> e.fortune,
    IEnchantableTile.SilktouchID -> (if (e.silktouch) 1 else 0))

  /**
   * Silk touch passes -1 to calcEnergyBreak; otherwise the fortune level is passed.
   */
  val enchantmentMode: Enchantments => Int = e => if (e.silktouch) -1 else e.fortune
}
