// Stand-in of Minecraft 1.12.2's NBTTagDouble.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagDouble extends NBTPrimitive {
  private double data;

  public NBTTagDouble(double data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeDouble(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readDouble(); }
  @Override public byte func_74732_a() { return 6; }
  @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
  @Override public String toString() { return data + "d"; }
}
