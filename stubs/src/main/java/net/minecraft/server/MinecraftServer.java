// Stand-in of Minecraft 1.12.2's MinecraftServer: one world and its players; a task runs as its world schedules it.
package net.minecraft.server;

import java.util.concurrent.Future;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public abstract class MinecraftServer {
  private final WorldServer world;
  private final PlayerList playerList = new PlayerList();

  protected MinecraftServer(WorldServer world) {
    this.world = world;
    FMLCommonHandler.instance().handleServerAboutToStart(this);
  }

  public WorldServer func_71218_a(int dimension) {
    if (dimension != 0) throw new IllegalArgumentException("Only dimension 0 exists, not " + dimension);
    return world;
  }

  public PlayerList func_184103_al() { return playerList; }
  public Future<Object> func_152344_a(Runnable task) { return world.func_152344_a(task); }
  public void func_71217_p() { world.func_72835_b(); }
}
