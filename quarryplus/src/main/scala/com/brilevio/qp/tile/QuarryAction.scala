/*
 * Models the quarry's work as a state object that the tile replaces with the result of each
 * step(). step() returns the same object to continue or none when nothing is left, and
 * nextTarget() names the block being worked on. BreakBlock walks the inside of the quarry area
 * layer by layer, from a start y down to max(0, yLevel), visiting columns in snake order. It moves
 * a head toward each target by headSpeed per step and asks the quarry to break the block on
 * arrival. Its progress (y, home, index and head position) goes to NBT, and fromNBT rebuilds it,
 * treating a tag without "y" as none.
 */
package com.brilevio.qp.tile

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.math.BlockPos

abstract class QuarryAction {
  def nextTarget(): BlockPos

  def step(): QuarryAction

  def toNBT: NBTTagCompound
}

object QuarryAction {
  /**
   * Idle action: step returns itself, and its empty toNBT has no "y", so fromNBT maps it back to
   * none.
   */
  val none: QuarryAction = new QuarryAction {
    override def nextTarget(): BlockPos = BlockPos.field_177992_a

    override def step(): QuarryAction = this

    override def toNBT: NBTTagCompound = new NBTTagCompound
  }

  def fromNBT(quarry: TileQuarry2, tag: NBTTagCompound): QuarryAction =
    if (!tag.func_74764_b("y")) none
    else {
      // Rebuilds from y and home, then overwrites the saved cursor and head position. current
      // stays null, so the next nextTarget call searches again from index.
      val action = new BreakBlock(quarry, tag.func_74762_e("y"), BlockPos.func_177969_a(tag.func_74763_f("home")))
      action.index = tag.func_74762_e("index")
      action.headX = tag.func_74769_h("headX")
      action.headY = tag.func_74769_h("headY")
      action.headZ = tag.func_74769_h("headZ")
      action
    }

  final class BreakBlock(quarry: TileQuarry2, private var y: Int, home: BlockPos) extends QuarryAction {
    var headX: Double = home.func_177958_n() + 0.5
    var headY: Double = home.func_177956_o()
    var headZ: Double = home.func_177952_p() + 0.5
    /**
     * Position in the current layer's snake order. While a target is held it already points one
     * past it, which toNBT accounts for.
     */
    private[QuarryAction] var index = 0
    private var current: BlockPos = _

    /**
     * Interior width, excluding the frame columns at xMin and xMax. For example, xMin 0 and xMax 5
     * give width 4, so columns x = 1..4.
     */
    private def width = quarry.area.xMax - quarry.area.xMin - 1

    private def depth = quarry.area.zMax - quarry.area.zMin - 1

    /**
     * Maps an index to a column in serpentine order: even rows run x upward, odd rows downward.
     * With width 4, index 5 is row 1, col 4-1-1 = 2, giving x = xMin+3, z = zMin+2.
     */
    private def posAt(i: Int): BlockPos = {
      val row = i / width
      val col = if (row % 2 == 0) i % width else width - 1 - i % width
      new BlockPos(quarry.area.xMin + 1 + col, y, quarry.area.zMin + 1 + row)
    }

    /**
     * Advances index until quarry.breakable accepts a block. When a layer is exhausted it drops
     * one layer and restarts at index 0. It returns null once y goes below max(0, yLevel), or at
     * once if width or depth is not positive.
     */
    private def findNext(): BlockPos = {
      val bottom = math.max(0, quarry.yLevel)
      while (width > 0 && depth > 0 && y >= bottom) {
        while (index < width * depth) {
          val pos = posAt(index)
          index += 1
          if (quarry.breakable(pos)) return pos
        }
        y -= 1
        index = 0
      }
      null
    }

    /**
     * Caches the found block in current. With nothing left it reports home as the target.
     */
    override def nextTarget(): BlockPos = {
      if (current == null) current = findNext()
      if (current == null) home else current
    }

    /**
     * Publishes the target to the quarry first, so quarry.target reads home when none is returned.
     * The head moves toward the point one block above the target's centre. Once within reach it
     * snaps there and calls breakBlock, keeping current if that fails so the same block is
     * retried. For example, at distance 3 with speed 1.5, the first step moves to 1.5 away and the
     * second snaps and breaks.
     */
    override def step(): QuarryAction = {
      val target = nextTarget()
      quarry.target = target
      if (current == null) return none
      val (tx, ty, tz) = (target.func_177958_n() + 0.5, target.func_177956_o() + 1.0, target.func_177952_p() + 0.5)
      val distance = math.sqrt((tx - headX) * (tx - headX) + (ty - headY) * (ty - headY) + (tz - headZ) * (tz - headZ))
      val speed = quarry.headSpeed
      if (distance > speed) {
        headX += (tx - headX) / distance * speed
        headY += (ty - headY) / distance * speed
        headZ += (tz - headZ) / distance * speed
      } else {
        headX = tx
        headY = ty
        headZ = tz
        if (quarry.breakBlock(target)) current = null
      }
      this
    }

    override def toNBT: NBTTagCompound = {
      val tag = new NBTTagCompound
      tag.func_74768_a("y", y)
      tag.func_74772_a("home", home.func_177986_g())
      // While current is held, index is one past it, so the saved value steps back one and a
      // reload revisits the same column first.
      tag.func_74768_a("index", if (current == null) index else index - 1)
      tag.func_74780_a("headX", headX)
      tag.func_74780_a("headY", headY)
      tag.func_74780_a("headZ", headZ)
      tag
    }
  }
}
