// Stand-in of Minecraft 1.12.2's NBTTagByte.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagByte extends NBTPrimitive {
  private byte data;

  public NBTTagByte(byte data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeByte(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readByte(); }
  @Override public byte func_74732_a() { return 1; }
  @Override public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
  @Override public String toString() { return data + "b"; }
}
