// Stand-in of Minecraft 1.12.2's NBTTagList.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
  private List<NBTBase> tagList = new ArrayList<>();
  private byte tagType = 0;

  public void func_74742_a(NBTBase tag) {
    // A mismatched tag throws here; Minecraft logs a warning and leaves the list unchanged.
    if (tagType != 0 && tagType != tag.func_74732_a()) throw new IllegalArgumentException("Adding mismatching tag types to tag list");
    tagType = tag.func_74732_a();
    tagList.add(tag);
  }
  public NBTTagCompound func_150305_b(int i) { return i >= 0 && i < tagList.size() && tagList.get(i) instanceof NBTTagCompound c ? c : new NBTTagCompound(); }
  /**
   * A non-string entry gives "" here; Minecraft returns that entry's toString.
   */
  public String func_150307_f(int i) { return i >= 0 && i < tagList.size() && tagList.get(i) instanceof NBTTagString s ? s.func_150285_a_() : ""; }
  public int func_74745_c() { return tagList.size(); }
  public int func_150303_d() { return tagType; }
  @Override public boolean func_82582_d() { return tagList.isEmpty(); }
  @Override public Iterator<NBTBase> iterator() { return tagList.iterator(); }

  @Override void write(DataOutput out) throws IOException {
    out.writeByte(tagType);
    out.writeInt(tagList.size());
    for (NBTBase tag : tagList) tag.write(out);
  }

  /**
   * No nesting-depth limit here, unlike Minecraft's 512.
   */
  @Override void read(DataInput in) throws IOException {
    tagType = in.readByte();
    int size = in.readInt();
    tagList = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      NBTBase tag = create(tagType);
      tag.read(in);
      tagList.add(tag);
    }
  }

  @Override public byte func_74732_a() { return 9; }
  @Override public NBTTagList func_74737_b() {
    NBTTagList copy = new NBTTagList();
    copy.tagType = tagType;
    for (NBTBase tag : tagList) copy.tagList.add(tag.func_74737_b());
    return copy;
  }
  @Override public String toString() {
    StringJoiner j = new StringJoiner(",", "[", "]");
    tagList.forEach(t -> j.add(t.toString()));
    return j.toString();
  }
  @Override public boolean equals(Object o) { return o instanceof NBTTagList l && l.tagType == tagType && l.tagList.equals(tagList); }
  @Override public int hashCode() { return tagList.hashCode() ^ tagType; }
}
