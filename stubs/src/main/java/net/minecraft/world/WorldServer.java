// Stand-in of Minecraft 1.12.2's WorldServer.
package net.minecraft.world;

import java.util.Queue;
import java.util.concurrent.*;
import net.minecraft.util.IThreadListener;
import org.apache.logging.log4j.LogManager;

public class WorldServer extends World implements IThreadListener {
  private final Queue<FutureTask<Object>> scheduledTasks = new ConcurrentLinkedQueue<>();

  public WorldServer(WorldSettings settings) { field_73012_v.setSeed(settings.func_77160_d()); }

  @Override public Future<Object> func_152344_a(Runnable task) {
    FutureTask<Object> future = new FutureTask<>(task, null);
    scheduledTasks.add(future);
    return future;
  }

  @Override public void func_72835_b() {
    for (FutureTask<Object> task; (task = scheduledTasks.poll()) != null; ) {
      task.run();
      try {
        task.get();
      } catch (InterruptedException | ExecutionException e) {
        LogManager.getLogger().fatal("Error executing task", e);
      }
    }
    super.func_72835_b();
  }
}
