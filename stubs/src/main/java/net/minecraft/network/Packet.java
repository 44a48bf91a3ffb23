// Stand-in of Minecraft 1.12.2's Packet: applied in-process, never serialized.
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
  void func_148833_a(T handler);
}
