// Stand-in of Minecraft 1.12.2's INetHandlerPlayClient, reduced to the packets the stand-in sends.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;
import net.minecraft.network.play.server.SPacketBlockChange;

public interface INetHandlerPlayClient extends INetHandler {
  void func_147234_a(SPacketBlockChange packet);
}
