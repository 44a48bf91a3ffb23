package com.zaltero.quarryplus.gui.mui

import com.brilevio.qp.{Config, QuarryPlus}
import com.brilevio.qp.packet.TileMessage
import java.nio.file.Files
import net.minecraft.client.Minecraft
import net.minecraft.init.{Blocks, Items}
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntityChest
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldSettings, WorldType}
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.client.event.ConfigChangedEvent.OnConfigChangedEvent
import net.minecraftforge.fml.common.Loader
import net.minecraftforge.fml.common.registry.ForgeRegistries
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

object StartTest {
  lazy val mc: Minecraft = {
    val mc = new Minecraft(Files.createTempDirectory("qp-run").toFile)
    Loader.load(classOf[QuarryPlus].getName, mc.field_71412_D)
    mc.func_71371_a("test", "Test", new WorldSettings(1L, GameType.CREATIVE, false, false, WorldType.field_77138_c))
    mc
  }
}

class StartTest {
  private val mc = StartTest.mc
  private def file = new String(Files.readAllBytes(mc.field_71412_D.toPath.resolve("config/quarryplus.cfg")))

  @Test def modLoadsWithConfigRegistryAndClientProxy(): Unit = {
    assertTrue(Loader.isModLoaded("quarryplus"))
    assertFalse(Loader.isModLoaded("jei"))
    assertSame(mc.field_71441_e, QuarryPlus.proxy.getPacketWorld(mc.field_71439_g.field_71135_a))
    assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("quarryplus:quarry")))
    assertTrue(file.contains("B:SpawnerController=false"))
    assertEquals(false, Config.content().disableMapJ().get(Symbol("EnchantMoverFromBook")))
  }

  @Test def configScreenSavesAndCancels(): Unit = {
    mc.func_147108_a(new QuarryPlus.GuiFactory().createConfigGui(null))
    GuiSmokeInteractions.configuration(mc)
    assertNull(mc.field_71462_r)
  }

  @Test def changeAppliesOnlyOnOwnEventAndIsWritten(): Unit = {
    val noEnergy = Config.getElements.get(0).getChildElements.get(0)
    def post(mod: String): Unit = MinecraftForge.EVENT_BUS.post(new OnConfigChangedEvent(mod, null, false, false))
    noEnergy.set(true)
    try {
      post("othermod")
      assertFalse(Config.content().noEnergy())
      post("quarryplus")
      assertTrue(Config.content().noEnergy())
      assertTrue(file.contains("B:NoEnergy=true"))
    } finally {
      noEnergy.set(false)
      post("quarryplus")
    }
  }

  @Test def tileMessageLoadsTheTileOnTheNextTick(): Unit = {
    val pos = new BlockPos(5, 10, 5)
    mc.field_71441_e.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P())
    val chest = mc.field_71441_e.func_175625_s(pos).asInstanceOf[TileEntityChest]
    chest.func_70299_a(0, new ItemStack(Items.field_151042_j, 5))
    val message = TileMessage.create(chest)
    chest.func_174888_l()
    QuarryPlus.CHANNEL.sendToAll(message)
    assertTrue(chest.func_70301_a(0).func_190926_b())
    mc.func_71407_l()
    assertEquals(5, chest.func_70301_a(0).func_190916_E())
  }
}
