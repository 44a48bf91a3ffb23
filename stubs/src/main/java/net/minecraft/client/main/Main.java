// Stand-in of Minecraft 1.12.2's client Main: plays the launcher in the dev environment and runs the game loop.
package net.minecraft.client.main;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.client.Minecraft;
import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.fml.common.Loader;
import org.apache.logging.log4j.*;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.*;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.*;

public class Main {
  public static void main(String[] args) {
    AtomicInteger errors = new AtomicInteger();
    Configurator.setRootLevel(Level.INFO);
    Appender counter = new AbstractAppender("errors", null, null, true, Property.EMPTY_ARRAY) {
      @Override public void append(LogEvent event) { errors.incrementAndGet(); }
    };
    counter.start();
    LoggerContext context = (LoggerContext) LogManager.getContext(false);
    context.getConfiguration().getRootLogger().addAppender(counter, Level.ERROR, null);
    context.updateLoggers();
    Logger logger = LogManager.getLogger("Minecraft");
    Launch.blackboard.put("fml.deobfuscatedEnvironment", Boolean.TRUE);
    long limit = Long.getLong("quarryplus.tickLimit", 200000L);
    Minecraft mc = new Minecraft(new File("."));
    try {
      if (args.length != 1) throw new IllegalArgumentException("usage: Main <mod class>");
      Loader.load(args[0], mc.field_71412_D);
      mc.func_147108_a(null);
      // Unlike Minecraft's timed loop, ticks run back to back up to the limit.
      for (long tick = 0; mc.field_71425_J && tick < limit; tick++) mc.func_71407_l();
      if (mc.field_71425_J) logger.info("Stopping after the tick limit of {}", limit);
    } catch (Throwable e) {
      logger.error("Unreported exception thrown!", e);
    }
    logger.info("Stopping! {} error(s) logged", errors.get());
    System.exit(errors.get() == 0 ? 0 : 1);
  }
}
