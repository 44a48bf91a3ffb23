// Stand-in of Forge 1.12.2's MessageContext: the connection a message came through.
package net.minecraftforge.fml.common.network.simpleimpl;

public class MessageContext {
  public final net.minecraft.network.INetHandler netHandler;

  public MessageContext(net.minecraft.network.INetHandler handler) { netHandler = handler; }
}
