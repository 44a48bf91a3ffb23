// Stand-in of Minecraft 1.12.2's NBTTagInt.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagInt extends NBTPrimitive {
  private int data;

  public NBTTagInt(int data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeInt(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readInt(); }
  @Override public byte func_74732_a() { return 3; }
  @Override public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
  @Override public String toString() { return data + ""; }
}
