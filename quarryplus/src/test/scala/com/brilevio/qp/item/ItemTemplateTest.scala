/*
 * Drives the list-template screen end to end. A template item goes into slot 0 of the player's
 * inventory, the GUI opens, and named buttons on the main panel are pressed. Stone placed in slot
 * 0 of the underlying container's craft matrix is added twice yet stored once. The mode toggle
 * clears include, and selecting entry 0 then removing it empties the list.
 */
package com.brilevio.qp.item

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.container.ContainerListTemplate
import com.brilevio.qp.utils.BlockData
import com.cleanroommc.modularui.widgets.ButtonWidget
import com.zaltero.quarryplus.gui.mui.{QuarryGuiFactory, QuarryModularContainer, StartTest}
import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scala.jdk.CollectionConverters._

class ItemTemplateTest {
  @Test def screenAddsRemovesAndToggles(): Unit = {
    val player = StartTest.mc.field_71439_g
    val inv = player.field_71071_by
    inv.field_70461_c = 0
    inv.func_70299_a(0, new ItemStack(QuarryPlusI.itemTemplate()))
    QuarryGuiFactory.open(player, QuarryPlusI.guiIdListTemplate(), player.field_70170_p, player.func_180425_c())
    val c = player.field_71070_bA.asInstanceOf[QuarryModularContainer]
    // The .get fails the test at once if no button carries that name.
    def press(name: String): Unit = c.getScreen.getMainPanel.getChildren.asScala
      .collectFirst { case b: ButtonWidget[_] if b.isName(name) => b }.get.onMousePressed(0)
    // Declared as a def, so each use reads the template from the inventory stack anew instead of
    // keeping a snapshot.
    def template = ItemTemplate.getTemplate(inv.func_70448_g())
    assertTrue(template.include)
    c.original().asInstanceOf[ContainerListTemplate].craftMatrix.func_70299_a(0, new ItemStack(Blocks.field_150348_b))
    press("add")
    press("add")
    assertEquals(List(BlockData(Blocks.field_150348_b.getRegistryName, 0)), template.items.toList)
    press("modeToggle")
    assertFalse(template.include)
    press("templateSelect0")
    press("remove")
    assertTrue(template.items.isEmpty)
    player.func_71053_j()
  }
}
