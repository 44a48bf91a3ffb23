// Stand-in of Forge 1.12.2's SimpleNetworkWrapper: a message is written to bytes, read back and handled at once.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
  private final String name;
  private final List<Class<? extends IMessage>> types = new ArrayList<>();
  private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();

  public SimpleNetworkWrapper(String name) { this.name = name; }

  @SuppressWarnings("unchecked")
  public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int id, Side side) {
    while (types.size() <= id) types.add(null);
    types.set(id, type);
    handlers.put(id + "/" + side, (IMessageHandler<IMessage, ?>) handler);
  }

  /**
   * Delivers at once on the calling thread, through a byte round trip in the same process; Forge
   * sends a packet and runs the handler later on the network thread.
   */
  public void sendTo(IMessage message, EntityPlayerMP player) { deliver(message, player.field_71135_a, Side.CLIENT); }

  private void deliver(IMessage message, INetHandler connection, Side side) {
    int id = types.indexOf(message.getClass());
    if (id < 0) throw new IllegalArgumentException("Unregistered message on " + name + ": " + message.getClass());
    ByteBuf buf = Unpooled.buffer();
    message.toBytes(buf);
    IMessageHandler<IMessage, ?> handler = handlers.get(id + "/" + side);
    if (handler == null) throw new IllegalStateException("No " + side + " handler on " + name + " for " + message.getClass());
    try {
      IMessage copy = types.get(id).getDeclaredConstructor().newInstance();
      copy.fromBytes(buf);
      IMessage reply = handler.onMessage(copy, new MessageContext(connection));
      if (reply != null) deliver(reply, connection, side == Side.CLIENT ? Side.SERVER : Side.CLIENT);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
