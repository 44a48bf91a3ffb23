// Stand-in of Minecraft 1.12.2's WorldServer: the world, and the game thread's task queue.
package net.minecraft.world;

import java.util.Queue;
import java.util.concurrent.*;
import net.minecraft.util.IThreadListener;
import org.apache.logging.log4j.LogManager;

public class WorldServer extends World implements IThreadListener {
  private final Queue<FutureTask<Object>> scheduledTasks = new ConcurrentLinkedQueue<>();
  private final Thread gameThread = Thread.currentThread();

  public WorldServer(WorldSettings settings) { field_73012_v.setSeed(settings.func_77160_d()); }

  /** As in the game, a task from the game's own thread runs at once; one from another thread waits for the next tick. */
  @Override public Future<Object> func_152344_a(Runnable task) {
    FutureTask<Object> future = new FutureTask<>(task, null);
    if (Thread.currentThread() == gameThread) run(future);
    else scheduledTasks.add(future);
    return future;
  }

  private static void run(FutureTask<Object> task) {
    task.run();
    try {
      task.get();
    } catch (InterruptedException | ExecutionException e) {
      LogManager.getLogger().fatal("Error executing task", e);
    }
  }

  @Override public void func_72835_b() {
    for (FutureTask<Object> task; (task = scheduledTasks.poll()) != null; ) run(task);
    super.func_72835_b();
  }
}
