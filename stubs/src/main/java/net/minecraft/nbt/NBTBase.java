// Stand-in of Minecraft 1.12.2's NBTBase.
package net.minecraft.nbt;

import java.io.*;

public abstract class NBTBase {
  public abstract byte func_74732_a();
  public abstract NBTBase func_74737_b();
  abstract void write(DataOutput out) throws IOException;
  abstract void read(DataInput in, int depth) throws IOException;

  public boolean func_82582_d() { return false; }

  static NBTBase create(byte id) {
    return switch (id) {
      case 1 -> new NBTTagByte((byte) 0);
      case 2 -> new NBTTagShort((short) 0);
      case 3 -> new NBTTagInt(0);
      case 4 -> new NBTTagLong(0L);
      case 5 -> new NBTTagFloat(0F);
      case 6 -> new NBTTagDouble(0D);
      case 8 -> new NBTTagString("");
      case 9 -> new NBTTagList();
      case 10 -> new NBTTagCompound();
      case 11 -> new NBTTagIntArray(new int[0]);
      default -> throw new IllegalArgumentException("Unknown tag type " + id);
    };
  }

  public static void writeRoot(NBTTagCompound tag, DataOutput out) throws IOException {
    out.writeByte(10);
    out.writeUTF("");
    tag.write(out);
  }

  public static NBTTagCompound readRoot(DataInput in) throws IOException {
    byte id = in.readByte();
    if (id != 10) throw new IOException("Root tag must be a named compound tag");
    in.readUTF();
    NBTTagCompound tag = new NBTTagCompound();
    tag.read(in, 0);
    return tag;
  }

  static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
