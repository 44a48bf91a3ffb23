// Stand-in of Minecraft 1.12.2's NBTTagFloat.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagFloat extends NBTPrimitive {
  private float data;

  public NBTTagFloat(float data) { this.data = data; }
  @Override Number value() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeFloat(data); }
  @Override void read(DataInput in, int depth) throws IOException { data = in.readFloat(); }
  @Override public byte func_74732_a() { return 5; }
  @Override public NBTTagFloat func_74737_b() { return new NBTTagFloat(data); }
  @Override public String toString() { return data + "f"; }
}
