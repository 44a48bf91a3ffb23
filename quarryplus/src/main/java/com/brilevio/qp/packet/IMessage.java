/*
 * Adapts the Forge message interface to PacketBuffer: the ByteBuf methods wrap the buffer and
 * delegate to the PacketBuffer overloads that implementors write. An IOException during a read is
 * printed and swallowed, which can leave the message only partly filled.
 */
package com.brilevio.qp.packet;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public interface IMessage extends net.minecraftforge.fml.common.network.simpleimpl.IMessage {
    default void fromBytes(ByteBuf buf) {
        try {
            fromBytes(new PacketBuffer(buf));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    default void toBytes(ByteBuf buf) {
        toBytes(new PacketBuffer(buf));
    }

    void fromBytes(PacketBuffer buf) throws IOException;

    void toBytes(PacketBuffer buf);

    IMessage onReceive(IMessage message, MessageContext ctx);
}
