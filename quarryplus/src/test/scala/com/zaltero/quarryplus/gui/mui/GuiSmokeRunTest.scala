/*
 * Runs the scripted GUI smoke test on the shared StartTest.mc client, ticking it until the run
 * stops it. The result is judged from the quarryplus log: no error events, and one pass message
 * per screen and for the config.
 */
package com.zaltero.quarryplus.gui.mui

import java.util.concurrent.atomic.AtomicInteger
import net.minecraft.client.gui.GuiMainMenu
import net.minecraft.launchwrapper.Launch
import org.apache.logging.log4j.{Level, LogManager}
import org.apache.logging.log4j.core.{LogEvent, Logger}
import org.apache.logging.log4j.core.appender.AbstractAppender
import org.apache.logging.log4j.core.config.Property
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class GuiSmokeRunTest {
  @Test def scriptedRunPassesEveryScreenAndTheConfig(): Unit = {
    val mc = StartTest.mc
    val errors, passed = new AtomicInteger
    // Counts events at ERROR or worse as errors, and other messages beginning with "MUI smoke
    // passed" as passes.
    val counter = new AbstractAppender("smoke-errors", null, null, true, Property.EMPTY_ARRAY) {
      override def append(event: LogEvent): Unit =
        if (event.getLevel.isMoreSpecificThan(Level.ERROR)) errors.incrementAndGet()
        else if (event.getMessage.getFormattedMessage.startsWith("MUI smoke passed")) passed.incrementAndGet()
    }
    counter.start()
    val logger = LogManager.getLogger("quarryplus").asInstanceOf[Logger]
    logger.addAppender(counter)
    logger.setLevel(Level.INFO)
    System.setProperty("quarryplus.guiSmokeTest", "true")
    Launch.blackboard.put("fml.deobfuscatedEnvironment", java.lang.Boolean.TRUE)
    try {
      GuiSmokeTest.install()
      mc.field_71462_r = new GuiMainMenu
      var ticks = 0
      // The loop ends once field_71425_J turns false, capped at 50000 ticks.
      while (mc.field_71425_J && ticks < 50000) { mc.func_71407_l(); ticks += 1 }
      assertFalse(mc.field_71425_J, "the run never finished")
      assertEquals(0, errors.get())
      assertEquals(31, passed.get(), "30 screens and the config")
    } finally {
      logger.removeAppender(counter)
      System.clearProperty("quarryplus.guiSmokeTest")
      // field_71425_J is set back to true because StartTest.mc is shared with the other tests.
      mc.field_71425_J = true
    }
  }
}
