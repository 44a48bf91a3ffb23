package com.zaltero.quarryplus.gui.mui

import com.brilevio.qp.{Config, QuarryPlusI}
import com.brilevio.qp.container.ContainerWorkbench
import com.cleanroommc.modularui.api.IMuiScreen
import com.cleanroommc.modularui.widgets.ButtonWidget
import java.nio.file.Files
import java.util.UUID
import net.minecraft.server.integrated.IntegratedServer
import net.minecraft.util.{EnumFacing, EnumHand}
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scala.jdk.CollectionConverters._

class ScreensTest {
  private val mc = StartTest.mc
  private val pos = new BlockPos(2, 64, 2)

  private def opened(id: Int): QuarryModularContainer = mc.field_71439_g.field_71070_bA match {
    case c: QuarryModularContainer =>
      assertEquals(id, c.getGuiData.asInstanceOf[QuarryGuiData].guiId)
      assertEquals(c.original().field_75151_b.size(), c.field_75151_b.size())
      c
    case other => fail(s"screen $id opened $other")
  }

  @Test def rightClickOpensTheMachineScreenMirroringItsContainer(): Unit = {
    val world = mc.field_71441_e
    world.func_175656_a(pos, QuarryPlusI.blockWorkbench().func_176223_P())
    mc.field_71439_g.field_71135_a.func_147364_a(0.5D, 64.0D, 0.5D, 0.0F, 0.0F)
    val state = world.func_180495_p(pos)
    assertTrue(state.func_177230_c().func_180639_a(world, pos, state, mc.field_71439_g, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F))
    assertTrue(opened(QuarryPlusI.guiIdWorkbench()).original().isInstanceOf[ContainerWorkbench])
  }

  @Test def everyScriptedScreenOpensThroughTheFactory(): Unit = {
    val setUp = classOf[GuiSmokeTest].getDeclaredMethod("open", classOf[IntegratedServer], classOf[UUID], Integer.TYPE)
    setUp.setAccessible(true)
    for (id <- (1 to 18) ++ (100 to 105) ++ (120 to 125) :+ 140) {
      setUp.invoke(null, mc.func_71401_C(), mc.field_71439_g.func_110124_au(), Int.box(id))
      QuarryGuiFactory.open(mc.field_71439_g, id, mc.field_71441_e, pos)
      assertNotNull(opened(id).getScreen.getMainPanel)
    }
  }

  @Test def configScreenRefusesABadListAndSavesNothing(): Unit = {
    val blacklist = Config.getElements.get(0).getChildElements.asScala.find(_.getName == "SpawnerBlacklist").get
    val before = blacklist.getList
    blacklist.set(Array[AnyRef]("Not An Id"))
    try {
      mc.func_147108_a(MuiConfigScreen.create(null))
      val screen = mc.field_71462_r
      screen.asInstanceOf[IMuiScreen].getScreen.getMainPanel.getChildren.asScala
        .collectFirst { case b: ButtonWidget[_] if b.isName("config_194") => b }.get.onMousePressed(0)
      assertSame(screen, mc.field_71462_r)
      val file = new String(Files.readAllBytes(mc.field_71412_D.toPath.resolve("config/quarryplus.cfg")))
      assertFalse(file.contains("Not An Id"))
      assertFalse(Config.content().spawnerBlacklist().toString.contains("Not An Id"))
    } finally {
      blacklist.set(before)
      mc.func_147108_a(null)
    }
  }
}
