// Stand-in of Minecraft 1.12.2's NBTTagShort.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagShort extends NBTPrimitive {
  private short data;

  public NBTTagShort(short data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeShort(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readShort(); }
  @Override public byte func_74732_a() { return 2; }
  @Override public NBTTagShort func_74737_b() { return new NBTTagShort(data); }
  @Override public String toString() { return data + "s"; }
}
