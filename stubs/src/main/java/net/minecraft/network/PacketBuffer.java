// Stand-in of Minecraft 1.12.2's PacketBuffer.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.*;

public class PacketBuffer extends WrappedByteBuf {
  public PacketBuffer(ByteBuf buf) { super(buf); }

  public PacketBuffer func_150786_a(NBTTagCompound tag) {
    try {
      NBTBase.writeRoot(tag, new ByteBufOutputStream(this));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return this;
  }

  /**
   * Reads without Minecraft's size tracker limit.
   */
  public NBTTagCompound func_150793_b() throws IOException { return NBTBase.readRoot(new ByteBufInputStream(this)); }
}
