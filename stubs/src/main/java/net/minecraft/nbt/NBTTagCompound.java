// Stand-in of Minecraft 1.12.2's NBTTagCompound.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagCompound extends NBTBase {
  private final Map<String, NBTBase> tagMap = new HashMap<>();

  public Set<String> func_150296_c() { return tagMap.keySet(); }
  public void func_74782_a(String key, NBTBase tag) { tagMap.put(key, Objects.requireNonNull(tag, key)); }
  private void put(String key, int type, Number v) { tagMap.put(key, new NBTPrimitive((byte) type, v)); }
  public void func_74774_a(String key, byte v) { put(key, 1, v); }
  public void func_74777_a(String key, short v) { put(key, 2, v); }
  public void func_74768_a(String key, int v) { put(key, 3, v); }
  public void func_74772_a(String key, long v) { put(key, 4, v); }
  public void func_74780_a(String key, double v) { put(key, 6, v); }
  public void func_74778_a(String key, String v) { tagMap.put(key, new NBTTagString(v)); }
  public void func_74783_a(String key, int[] v) { tagMap.put(key, new NBTTagIntArray(v)); }
  public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }

  public boolean func_74764_b(String key) { return tagMap.containsKey(key); }
  public boolean func_150297_b(String key, int type) {
    int id = tagMap.containsKey(key) ? tagMap.get(key).func_74732_a() : 0;
    return id == type || (type == 99 && id >= 1 && id <= 6);
  }

  private NBTPrimitive number(String key) { return tagMap.get(key) instanceof NBTPrimitive n ? n : new NBTPrimitive((byte) 1, (byte) 0); }
  public byte func_74771_c(String key) { return number(key).func_150290_f(); }
  public short func_74765_d(String key) { return number(key).func_150289_e(); }
  public int func_74762_e(String key) { return number(key).func_150287_d(); }
  public long func_74763_f(String key) { return number(key).func_150291_c(); }
  public double func_74769_h(String key) { return number(key).func_150286_g(); }
  public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }
  public String func_74779_i(String key) { return tagMap.get(key) instanceof NBTTagString s ? s.func_150285_a_() : ""; }
  public int[] func_74759_k(String key) { return tagMap.get(key) instanceof NBTTagIntArray a ? a.func_150302_c() : new int[0]; }
  public NBTTagCompound func_74775_l(String key) { return tagMap.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound(); }
  public NBTTagList func_150295_c(String key, int type) {
    return tagMap.get(key) instanceof NBTTagList l && (l.func_82582_d() || l.func_150303_d() == type) ? l : new NBTTagList();
  }
  public void func_82580_o(String key) { tagMap.remove(key); }
  @Override public boolean func_82582_d() { return tagMap.isEmpty(); }

  @Override void write(DataOutput out) throws IOException {
    for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
      out.writeByte(e.getValue().func_74732_a());
      out.writeUTF(e.getKey());
      e.getValue().write(out);
    }
    out.writeByte(0);
  }

  /**
   * Reads with no nesting-depth limit or size tracker, unlike Minecraft, which throws past a depth
   * of 512.
   */
  @Override void read(DataInput in) throws IOException {
    for (byte id; (id = in.readByte()) != 0; ) {
      String key = in.readUTF();
      NBTBase tag = create(id);
      tag.read(in);
      tagMap.put(key, tag);
    }
  }

  @Override public byte func_74732_a() { return 10; }
  @Override public NBTTagCompound func_74737_b() {
    NBTTagCompound copy = new NBTTagCompound();
    tagMap.forEach((k, v) -> copy.tagMap.put(k, v.func_74737_b()));
    return copy;
  }
  @Override public String toString() {
    StringJoiner j = new StringJoiner(",", "{", "}");
    // Keys are sorted and written raw; Minecraft quotes keys holding characters beyond letters,
    // digits and a few symbols.
    new TreeMap<>(tagMap).forEach((k, v) -> j.add(k + ":" + v));
    return j.toString();
  }
  @Override public boolean equals(Object o) { return o instanceof NBTTagCompound c && c.tagMap.equals(tagMap); }
  @Override public int hashCode() { return tagMap.hashCode(); }
}
