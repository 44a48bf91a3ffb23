// Stand-in of Minecraft 1.12.2's NBTTagLong.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagLong extends NBTPrimitive {
  private long data;

  public NBTTagLong(long data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeLong(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readLong(); }
  @Override public byte func_74732_a() { return 4; }
  @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }
  @Override public String toString() { return data + "L"; }
}
