// Stand-in of Forge 1.12.2's MessageContext: the connection a message came through and the receiving side.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.INetHandler;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
  public final INetHandler netHandler;
  public final Side side;
  public MessageContext(INetHandler handler, Side side) {
    this.netHandler = handler;
    this.side = side;
  }
}
