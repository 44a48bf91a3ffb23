// Stand-in of Minecraft 1.12.2's NBTBase.
package net.minecraft.nbt;

import java.io.*;

public abstract class NBTBase {
  public abstract byte func_74732_a();
  public abstract NBTBase func_74737_b();
  abstract void write(DataOutput out) throws IOException;
  abstract void read(DataInput in) throws IOException;

  public boolean func_82582_d() { return false; }

  static NBTBase create(byte id) {
    // Ids 0, 7 and 12 throw here, though Minecraft builds end, byte-array and long-array tags for
    // them.
    return switch (id) {
      case 8 -> new NBTTagString("");
      case 9 -> new NBTTagList();
      case 10 -> new NBTTagCompound();
      case 11 -> new NBTTagIntArray(new int[0]);
      default -> new NBTPrimitive(id, 0);
    };
  }

  public static void writeRoot(NBTTagCompound tag, DataOutput out) throws IOException {
    if (tag == null) out.writeByte(0);
    else {
      out.writeByte(10);
      out.writeUTF("");
      tag.write(out);
    }
  }

  public static NBTTagCompound readRoot(DataInput in) throws IOException {
    if (in.readByte() == 0) return null;
    in.readUTF();
    NBTTagCompound tag = new NBTTagCompound();
    tag.read(in);
    return tag;
  }
}
