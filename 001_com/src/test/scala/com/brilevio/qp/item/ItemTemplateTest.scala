package com.brilevio.qp.item

import com.brilevio.qp.utils.BlockData
import net.minecraft.item.{Item, ItemStack}
import net.minecraft.util.ResourceLocation
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class ItemTemplateTest {
  private val stone = BlockData(new ResourceLocation("minecraft", "stone"), 0)
  private val granite = BlockData(new ResourceLocation("minecraft", "stone"), 1)

  @Test
  def addRemoveAndToggleSurviveTheStack(): Unit = {
    val stack = new ItemStack(new Item)
    assertEquals(ItemTemplate.getTemplate(ItemStack.field_190927_a), ItemTemplate.getTemplate(stack))
    assertTrue(ItemTemplate.getTemplate(stack).include)
    ItemTemplate.setTemplate(stack, ItemTemplate.getTemplate(stack).add(stone).add(granite).toggle())
    val read = ItemTemplate.getTemplate(stack)
    assertEquals(List(stone, granite), read.items)
    assertFalse(read.include)
    ItemTemplate.setTemplate(stack, read.remove(BlockData(new ResourceLocation("minecraft:stone"), 0)))
    assertEquals(List(granite), ItemTemplate.getTemplate(stack).items)
    assertNotEquals(stone, granite)
    assertEquals("minecraft:stone:1", granite.toString)
  }
}
