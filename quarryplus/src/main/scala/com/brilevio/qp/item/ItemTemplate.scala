/*
 * Defines a single-stack item that opens a template GUI when used in the main hand. The stack
 * stores a Template, which is a list of BlockData plus an include flag, in its NBT under the
 * "template" key. getTemplate reads that compound back into an immutable Template and falls back
 * to EMPTY. setTemplate writes one back. To edit, callers read the Template, apply add, remove or
 * toggle, and write the returned copy.
 */
package com.brilevio.qp.item

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.utils.BlockData
import com.zaltero.quarryplus.gui.mui.QuarryGuiFactory
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.{Item, ItemStack}
import net.minecraft.nbt.{NBTTagCompound, NBTTagList}
import net.minecraft.util.{ActionResult, EnumActionResult, EnumHand}
import net.minecraft.world.World

class ItemTemplate extends Item {
  setRegistryName(QuarryPlusI.MOD_ID, "template")
  func_77655_b("template")
  func_77637_a(QuarryPlusI.creativeTab())
  func_77625_d(1)

  /**
   * Only the main hand is handled. It answers SUCCESS on both sides, but opens the GUI at the
   * player's position only when world.field_72995_K is false. The off hand answers PASS.
   */
  override def func_77659_a(world: World, player: EntityPlayer, hand: EnumHand): ActionResult[ItemStack] = {
    val stack = player.func_184586_b(hand)
    if (hand == EnumHand.MAIN_HAND) {
      if (!world.field_72995_K)
        QuarryGuiFactory.open(player, QuarryPlusI.guiIdListTemplate(), world, player.func_180425_c())
      new ActionResult(EnumActionResult.SUCCESS, stack)
    } else new ActionResult(EnumActionResult.PASS, stack)
  }
}

object ItemTemplate {
  private final val KEY = "template"

  /**
   * Each edit returns a copy. add appends without checking for duplicates, so equal BlockData can
   * appear twice, and remove then drops every equal entry at once.
   */
  case class Template(items: List[BlockData], include: Boolean) {
    def add(data: BlockData): Template = copy(items = items :+ data)

    def remove(data: BlockData): Template = copy(items = items.filterNot(_ == data))

    def toggle(): Template = copy(include = !include)

    def toNBT: NBTTagCompound = {
      val tag = new NBTTagCompound
      val list = new NBTTagList
      items.foreach(d => list.func_74742_a(d.toNBT))
      tag.func_74782_a("items", list)
      tag.func_74757_a("include", include)
      tag
    }
  }

  /**
   * Fallback with no items and include set to true.
   */
  val EMPTY: Template = Template(Nil, include = true)

  def getTemplate(stack: ItemStack): Template =
    // An empty stack, a stack without a tag, or a tag with no type-10 entry under KEY all yield
    // EMPTY.
    if (stack.func_190926_b() || !stack.func_77942_o() || !stack.func_77978_p().func_150297_b(KEY, 10)) EMPTY
    else {
      val tag = stack.func_77978_p().func_74775_l(KEY)
      val list = tag.func_150295_c("items", 10)
      // Entries are decoded in list order, so the Template keeps the order in which add appended
      // them.
      Template(List.tabulate(list.func_74745_c())(i => BlockData.fromNBT(list.func_150305_b(i))), tag.func_74767_n("include"))
    }

  def setTemplate(stack: ItemStack, template: Template): Unit =
    if (!stack.func_190926_b()) {
      // Reuses the stack's existing tag when present, so its other keys survive and only KEY is
      // replaced. Empty stacks are left untouched.
      val tag = if (stack.func_77942_o()) stack.func_77978_p() else new NBTTagCompound
      tag.func_74782_a(KEY, template.toNBT)
      stack.func_77982_d(tag)
    }
}
