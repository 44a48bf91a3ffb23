// Stand-in of Minecraft 1.12.2's NBTTagIntArray.
package net.minecraft.nbt;

import java.io.*;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
  private int[] data;

  public NBTTagIntArray(int[] data) { this.data = data; }
  public int[] func_150302_c() { return data; }
  @Override void write(DataOutput out) throws IOException {
    out.writeInt(data.length);
    for (int v : data) out.writeInt(v);
  }
  @Override void read(DataInput in) throws IOException {
    data = new int[in.readInt()];
    for (int i = 0; i < data.length; i++) data[i] = in.readInt();
  }
  @Override public byte func_74732_a() { return 11; }
  @Override public NBTTagIntArray func_74737_b() { return new NBTTagIntArray(data.clone()); }
  /**
   * Prints like "[1, 2]"; Minecraft prints "[I;1,2]".
   */
  @Override public String toString() { return Arrays.toString(data); }
  @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray t && Arrays.equals(t.data, data); }
  @Override public int hashCode() { return Arrays.hashCode(data); }
}
