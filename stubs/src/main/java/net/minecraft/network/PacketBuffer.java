// Stand-in of Minecraft 1.12.2's PacketBuffer.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.*;
import net.minecraft.util.math.BlockPos;

public class PacketBuffer extends WrappedByteBuf {
  public PacketBuffer(ByteBuf buf) { super(buf); }

  public PacketBuffer func_150787_b(int value) {
    while ((value & -128) != 0) {
      writeByte(value & 127 | 128);
      value >>>= 7;
    }
    writeByte(value);
    return this;
  }

  public int func_150792_a() {
    int value = 0;
    for (int shift = 0; ; shift += 7) {
      if (shift >= 35) throw new RuntimeException("VarInt too big");
      byte b = readByte();
      value |= (b & 127) << shift;
      if ((b & 128) != 128) return value;
    }
  }

  public PacketBuffer func_180714_a(String s) {
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    if (bytes.length > 32767) throw new IllegalStateException("String too big");
    func_150787_b(bytes.length);
    writeBytes(bytes);
    return this;
  }

  public String func_150789_c(int maxLength) {
    int length = func_150792_a();
    if (length < 0 || length > maxLength * 4) throw new IllegalStateException("Bad string length " + length);
    String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
    readerIndex(readerIndex() + length);
    if (s.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength);
    return s;
  }

  public PacketBuffer func_179255_a(BlockPos pos) { writeLong(pos.func_177986_g()); return this; }
  public BlockPos func_179259_c() {
    long v = readLong();
    return new BlockPos((int) (v >> 38), (int) (v << 26 >> 52), (int) (v << 38 >> 38));
  }

  public PacketBuffer func_150786_a(NBTTagCompound tag) {
    if (tag == null) {
      writeByte(0);
      return this;
    }
    try {
      NBTBase.writeRoot(tag, new ByteBufOutputStream(this));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return this;
  }

  public NBTTagCompound func_150793_b() throws IOException {
    int start = readerIndex();
    if (readByte() == 0) return null;
    readerIndex(start);
    return NBTBase.readRoot(new ByteBufInputStream(this));
  }

}
