// Stand-in of Forge 1.12.2's FMLCommonHandler: the one running server, also every world's thread.
package net.minecraftforge.fml.common;

import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
  private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
  private MinecraftServer server;

  public static FMLCommonHandler instance() { return INSTANCE; }
  public void handleServerAboutToStart(MinecraftServer server) { this.server = server; }
  public MinecraftServer getWorldThread(INetHandler handler) { return server; }
}
