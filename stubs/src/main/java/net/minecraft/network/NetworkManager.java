// Stand-in of Minecraft 1.12.2's NetworkManager.
package net.minecraft.network;

public class NetworkManager {
  private INetHandler packetListener;

  public void func_150719_a(INetHandler handler) { packetListener = handler; }
}
