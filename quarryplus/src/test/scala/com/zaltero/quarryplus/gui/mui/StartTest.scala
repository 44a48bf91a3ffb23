/*
 * Integration tests run against one client, StartTest.mc, which is built lazily and shared with
 * the other GUI tests in this package. They cover mod loading, block clicks opening mirrored
 * QuarryModularContainer screens, the config screen's validation and save, TileMessage sync of a
 * workbench, and the y-level screen of TileQuarry2. Client state carries over between tests, so
 * each test ends with func_71053_j or func_147108_a(null).
 */
package com.zaltero.quarryplus.gui.mui

import com.brilevio.qp.{Config, QuarryPlus, QuarryPlusI}
import com.brilevio.qp.container.ContainerMiniQuarry
import com.brilevio.qp.packet.TileMessage
import com.brilevio.qp.tile.{TileQuarry2, TileWorkbench}
import com.cleanroommc.modularui.api.IMuiScreen
import com.cleanroommc.modularui.api.drawable.IKey
import com.cleanroommc.modularui.widgets.{ButtonWidget, TextWidget}
import com.cleanroommc.modularui.widgets.textfield.TextFieldWidget
import java.nio.file.Files
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiScreen
import net.minecraft.inventory.ClickType
import net.minecraft.init.{Blocks, Items}
import net.minecraft.item.ItemStack
import net.minecraft.util.{EnumFacing, EnumHand, ResourceLocation}
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldSettings, WorldType}
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.client.event.ConfigChangedEvent.OnConfigChangedEvent
import net.minecraftforge.fml.common.Loader
import net.minecraftforge.fml.common.registry.ForgeRegistries
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scala.jdk.CollectionConverters._

object StartTest {
  /**
   * Creates the client in a fresh temporary directory, loads QuarryPlus into it and calls
   * func_71371_a with creative settings; being lazy, this runs once, on first use.
   */
  lazy val mc: Minecraft = {
    val mc = new Minecraft(Files.createTempDirectory("qp-run").toFile)
    Loader.load(classOf[QuarryPlus].getName, mc.field_71412_D)
    mc.func_71371_a("test", "Test", new WorldSettings(1L, GameType.CREATIVE, false, false, WorldType.field_77138_c))
    mc
  }
}

class StartTest {
  private val mc = StartTest.mc
  /**
   * Rereads config/quarryplus.cfg under field_71412_D on every use, so asserts see what was last
   * written.
   */
  private def file = new String(Files.readAllBytes(mc.field_71412_D.toPath.resolve("config/quarryplus.cfg")))

  @Test def modLoadsAndRightClickOpensTheMirroredScreen(): Unit = {
    assertTrue(Loader.isModLoaded("quarryplus"))
    assertSame(mc.field_71441_e, QuarryPlus.proxy.getPacketWorld(mc.field_71439_g.field_71135_a))
    assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("quarryplus:quarry")))
    assertTrue(file.contains("B:SpawnerController=false"))
    val (world, player, pos) = (mc.field_71441_e, mc.field_71439_g, new BlockPos(2, 64, 2))
    player.field_71135_a.func_147364_a(0.5D, 64.0D, 0.5D, 0.0F, 0.0F)
    // Places block at pos, activates it from face and expects the opened container to mirror every
    // slot of its original.
    def click(block: net.minecraft.block.Block, face: EnumFacing): QuarryModularContainer = {
      world.func_175656_a(pos, block.func_176223_P())
      assertTrue(block.func_180639_a(world, pos, world.func_180495_p(pos), player, EnumHand.MAIN_HAND, face, 0.5F, 1F, 0.5F))
      val c = player.field_71070_bA.asInstanceOf[QuarryModularContainer]
      assertEquals(c.original().field_75151_b.size(), c.field_75151_b.size())
      c
    }
    val mini = click(QuarryPlusI.blockMiniQuarry(), EnumFacing.UP)
    assertEquals(QuarryPlusI.guiIdMiniQuarry(), mini.getGuiData.guiId)
    assertTrue(mini.original().isInstanceOf[ContainerMiniQuarry])
    // The pump's gui id is FilterPanels.PUMP_ID plus the ordinal of the clicked face, here NORTH.
    assertEquals(FilterPanels.PUMP_ID + EnumFacing.NORTH.ordinal, click(QuarryPlusI.blockPump(), EnumFacing.NORTH).getGuiData.guiId)
    player.func_71053_j()
  }

  @Test def configScreenRefusesABadTypedListThenSavesATypedEdit(): Unit = {
    // The first category must have exactly two children, noEnergy then blacklist, or the pattern
    // throws a MatchError; before keeps the list for the finally block.
    val Seq(noEnergy, blacklist) = Config.getElements.get(0).getChildElements.asScala.toSeq
    val before = blacklist.getList
    def post(mod: String): Unit = MinecraftForge.EVENT_BUS.post(new OnConfigChangedEvent(mod, null, false, false))
    def widgets = mc.field_71462_r.asInstanceOf[IMuiScreen].getScreen.getMainPanel.getChildren.asScala
    def press(name: String): Unit = widgets.collectFirst { case b: ButtonWidget[_] if b.isName(name) => b }.get.onMousePressed(0)
    def toggle = widgets.collectFirst { case b: ButtonWidget[_] => b }.get
    def toggleNoEnergy(): Unit = toggle.onMousePressed(0)
    def typeBlacklist(text: String): Unit = widgets.collectFirst { case f: TextFieldWidget => f }.get.`type`(text)
    try {
      mc.func_147108_a(new QuarryPlus.GuiFactory().createConfigGui(null))
      toggleNoEnergy()
      assertEquals("On", toggle.getOverlay()(0).asInstanceOf[IKey].get())
      // An entry that is not a valid id makes config_194 keep the screen open with a "Does not
      // match" text, while noEnergy stays false and the file stays unwritten.
      typeBlacklist("[\"Not An Id\"]")
      press("config_194")
      assertNotNull(mc.field_71462_r)
      assertTrue(widgets.exists { case t: TextWidget[_] => t.getKey.get().contains("Does not match"); case _ => false })
      assertEquals(false, noEnergy.get())
      assertFalse(file.contains("Not An Id"))
      // config_82 is pressed before the second toggle; the asserts below expect noEnergy to end up
      // true.
      press("config_82")
      toggleNoEnergy()
      typeBlacklist("[\"minecraft:wither\",\"minecraft:zombie\"]")
      press("config_194")
      assertNull(mc.field_71462_r)
      assertTrue(Config.content().noEnergy())
      assertTrue(file.contains("B:NoEnergy=true") && file.contains("minecraft:zombie"))
      // A change event for another mod id leaves Config.content() unchanged, so the reset is not
      // picked up.
      noEnergy.set(false)
      post("othermod")
      assertTrue(Config.content().noEnergy())
    } finally {
      // Restores both elements and posts for quarryplus so Config.content() reloads them, then
      // clears the screen.
      noEnergy.set(false)
      blacklist.set(before)
      post("quarryplus")
      mc.func_147108_a(null)
    }
  }

  @Test def tileMessageLoadsTheSentTileAndNeverRollsTheWorkbenchBack(): Unit = {
    val (world, player, pos) = (mc.field_71441_e, mc.field_71439_g, new BlockPos(5, 64, 5))
    world.func_175656_a(pos, QuarryPlusI.blockWorkbench().func_176223_P())
    val bench = world.func_175625_s(pos).asInstanceOf[TileWorkbench]
    bench.func_70299_a(0, new ItemStack(Items.field_151042_j, 1500))
    // The message is created before func_174888_l, so receiving it must bring back all 1500 items.
    val sent = TileMessage.create(bench)
    bench.func_174888_l()
    QuarryPlus.CHANNEL.sendTo(sent, player)
    assertEquals(1500, bench.func_70301_a(0).func_190916_E())
    bench.func_70299_a(0, new ItemStack(Items.field_151042_j, 21))
    player.field_71071_by.func_174888_l()
    player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151045_i, 3))
    player.field_71135_a.func_147364_a(4.5D, 64.0D, 4.5D, 0.0F, 0.0F)
    QuarryGuiFactory.open(player, QuarryPlusI.guiIdWorkbench(), world, pos)
    val c = player.field_71070_bA
    // Quick moves the 21 field_151042_j out of bench slot 0 and the 3 field_151045_i in from
    // hotbar slot 0, then checks that both moves still hold after one client tick.
    c.func_184996_a(0, 0, ClickType.QUICK_MOVE, player)
    c.func_184996_a(c.field_75151_b.size() - 9, 0, ClickType.QUICK_MOVE, player)
    mc.func_71407_l()
    assertEquals(21, (0 until 36).map(player.field_71071_by.func_70301_a).filter(_.func_77973_b() == Items.field_151042_j).map(_.func_190916_E()).sum)
    assertEquals((Items.field_151045_i, 3), (bench.func_70301_a(0).func_77973_b(), bench.func_70301_a(0).func_190916_E()))
    player.func_71053_j()
  }

  @Test def yLevelFieldKeepsItsRangeAndShiftStepsByTen(): Unit = {
    val (world, player, pos) = (mc.field_71441_e, mc.field_71439_g, new BlockPos(-6, 64, -6))
    world.func_175656_a(pos, QuarryPlusI.blockQuarry2().func_176223_P())
    val quarry = world.func_175625_s(pos).asInstanceOf[TileQuarry2]
    // The area sits at y 40, which bounds the level: typing 200 gives 39, one below it.
    quarry.area = TileQuarry2.Area(-8, 40, -8, -4, 40, -4)
    player.field_71135_a.func_147364_a(-5.5D, 64.0D, -5.5D, 0.0F, 0.0F)
    QuarryGuiFactory.open(player, QuarryPlusI.guiIdQuarry2YLevel(), world, pos)
    val widgets = player.field_71070_bA.asInstanceOf[QuarryModularContainer].getScreen.getMainPanel.getChildren.asScala
    // Sets GuiScreen.shiftHeld for one press of y_plus only, and clears it in finally so it cannot
    // leak.
    def plus(shift: Boolean): Unit = {
      GuiScreen.shiftHeld = shift
      try widgets.collectFirst { case b: ButtonWidget[_] if b.isName("y_plus") => b }.get.onMousePressed(0)
      finally GuiScreen.shiftHeld = false
    }
    val field = widgets.collectFirst { case f: TextFieldWidget => f }.get
    field.`type`("200")
    assertEquals(39, quarry.yLevel)
    field.`type`("5")
    plus(false)
    // From 5, a plain press gives 6, and a press with shift held adds 10, giving 16.
    assertEquals(6, quarry.yLevel)
    plus(true)
    assertEquals(16, quarry.yLevel)
    player.func_71053_j()
  }
}
