// Stand-in of Minecraft 1.12.2's NBTTagString.
package net.minecraft.nbt;

import java.io.*;

public class NBTTagString extends NBTBase {
  private String data;

  public NBTTagString(String data) { this.data = java.util.Objects.requireNonNull(data); }
  public String func_150285_a_() { return data; }
  @Override void write(DataOutput out) throws IOException { out.writeUTF(data); }
  @Override void read(DataInput in) throws IOException { data = in.readUTF(); }
  @Override public byte func_74732_a() { return 8; }
  @Override public NBTTagString func_74737_b() { return new NBTTagString(data); }
  @Override public boolean func_82582_d() { return data.isEmpty(); }
  /**
   * Quotes without escaping; Minecraft escapes inner quotes and backslashes.
   */
  @Override public String toString() { return '"' + data + '"'; }
  @Override public boolean equals(Object o) { return o instanceof NBTTagString t && t.data.equals(data); }
  @Override public int hashCode() { return data.hashCode(); }
}
