/*
 * Drives QuarryGuiFactory against a server world that has a blockQuarry2 at pos, with the player
 * placed close by. Each test either opens a screen through open, which returns field_71070_bA as a
 * QuarryModularContainer, and clicks its slots, or asks canInteractWith directly. It then checks
 * the tile and inventory contents.
 */
package com.zaltero.quarryplus.gui.mui

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.container.ContainerListTemplate
import com.brilevio.qp.tile.TileQuarry2
import com.mojang.authlib.GameProfile
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Blocks
import net.minecraft.inventory.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import java.util.UUID

class QuarryGuiFactoryTest {
  private val world = new WorldServer(new WorldSettings(1L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))
  private val player = new EntityPlayerMP(world, new GameProfile(UUID.randomUUID(), "tester"))
  private val pos = new BlockPos(2, 64, 2)
  player.func_70080_a(0.5D, 64.0D, 0.5D, 0.0F, 0.0F)
  world.func_175656_a(pos, QuarryPlusI.blockQuarry2().func_176223_P())
  private def inv = player.field_71071_by

  private def open(id: Int): QuarryModularContainer = {
    QuarryGuiFactory.open(player, id, world, pos)
    player.field_71070_bA.asInstanceOf[QuarryModularContainer]
  }

  @Test def moduleScreenMirrorsSlotsAndKeepsModuleLimits(): Unit = {
    inv.func_70299_a(9, new ItemStack(QuarryPlusI.repeatTickModule(), 32))
    inv.func_70299_a(10, new ItemStack(QuarryPlusI.repeatTickModule(), 32))
    inv.func_70299_a(11, new ItemStack(QuarryPlusI.torchModule(), 16))
    val c = open(QuarryPlusI.guiIdQuarryModule())
    val modules = world.func_175625_s(pos).asInstanceOf[TileQuarry2].moduleInv
    assertEquals(c.original().field_75151_b.size(), c.field_75151_b.size())
    // The n module slots come first and the next slots mirror the player's inventory from slot 9,
    // so n + 0, n + 1 and n + 2 are the stacks put in slots 9 to 11.
    val n = modules.func_70302_i_()
    for (slot <- Seq(n + 0, n + 1)) c.func_184996_a(slot, 0, ClickType.QUICK_MOVE, player)
    // The two stacks of 32 merge into one stack of 64 in module slot 0.
    assertEquals(64, modules.func_70301_a(0).func_190916_E())
    c.func_184996_a(0, 0, ClickType.QUICK_MOVE, player)
    assertEquals(64, inv.func_70301_a(8).func_190916_E(), "module stacks go to the hotbar end first")
    for (_ <- 1 to 2) c.func_184996_a(n + 2, 0, ClickType.QUICK_MOVE, player)
    // Only one torch module goes in, even after two quick moves, leaving 15 of the 16 in the
    // player's slot.
    assertEquals(1, modules.func_70301_a(0).func_190916_E())
    assertEquals(15, inv.func_70301_a(11).func_190916_E(), "one torch module in one slot")
    assertFalse(modules.func_94041_b(1, new ItemStack(Blocks.field_150348_b)))
  }

  @Test def accessNeedsDistanceTileTypeAndHeldItem(): Unit = {
    // One check per rule: status opens here, a workbench screen fails on a quarry tile, a quarry
    // at pos.func_177970_e(20) fails, and the list template fails with no template held.
    assertTrue(QuarryGuiFactory.INSTANCE.canInteractWith(player, new QuarryGuiData(player, pos, QuarryPlusI.guiIdStatus())))
    assertFalse(QuarryGuiFactory.INSTANCE.canInteractWith(player, new QuarryGuiData(player, pos, QuarryPlusI.guiIdWorkbench())))
    world.func_175656_a(pos.func_177970_e(20), QuarryPlusI.blockQuarry2().func_176223_P())
    assertFalse(QuarryGuiFactory.INSTANCE.canInteractWith(player, new QuarryGuiData(player, pos.func_177970_e(20), QuarryPlusI.guiIdStatus())))
    assertFalse(QuarryGuiFactory.INSTANCE.canInteractWith(player, new QuarryGuiData(player, pos, QuarryPlusI.guiIdListTemplate())))
    QuarryGuiFactory.open(player, QuarryPlusI.guiIdWorkbench(), world, pos)
    // A refused open leaves field_71070_bA equal to field_71069_bz.
    assertSame(player.field_71069_bz, player.field_71070_bA)
  }

  @Test def templateScreenLocksHeldTemplateAndReturnsInput(): Unit = {
    inv.field_70461_c = 0
    inv.func_70299_a(0, new ItemStack(QuarryPlusI.itemTemplate()))
    val c = open(QuarryPlusI.guiIdListTemplate())
    val legacy = c.original().asInstanceOf[ContainerListTemplate]
    // size - 9 is the first of the last nine slots, here the held template in hotbar slot 0;
    // picking it up must leave the cursor empty.
    c.func_184996_a(c.field_75151_b.size() - 9, 0, ClickType.PICKUP, player)
    assertTrue(inv.func_70445_o().func_190926_b())
    legacy.craftMatrix.func_70299_a(0, new ItemStack(Blocks.field_150348_b))
    player.func_71053_j()
    // Input left in the craft matrix comes back on func_71053_j, landing in slot 1 because slot 0
    // holds the template.
    assertEquals(1, inv.func_70301_a(1).func_190916_E())
  }
}
