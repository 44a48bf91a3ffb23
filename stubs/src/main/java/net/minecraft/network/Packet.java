// Stand-in of Minecraft 1.12.2's Packet.
package net.minecraft.network;

import java.io.IOException;

public interface Packet<T extends INetHandler> {
  void func_148837_a(PacketBuffer buf) throws IOException;
  void func_148840_b(PacketBuffer buf) throws IOException;
  void func_148833_a(T handler);
}
