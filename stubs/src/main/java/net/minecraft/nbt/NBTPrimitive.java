// Stand-in of Minecraft 1.12.2's NBTPrimitive: the numeric tags (byte 1, short 2, int 3, long 4, float 5, double 6) in one class.
package net.minecraft.nbt;

import java.io.*;

public class NBTPrimitive extends NBTBase {
  private final byte type;
  private Number data;

  NBTPrimitive(byte type, Number data) {
    if (type < 1 || type > 6) throw new IllegalArgumentException("Unknown tag type " + type);
    this.type = type;
    this.data = data;
  }

  public long func_150291_c() { return data.longValue(); }
  public int func_150287_d() { return data.intValue(); }
  public short func_150289_e() { return data.shortValue(); }
  public byte func_150290_f() { return data.byteValue(); }
  public double func_150286_g() { return data.doubleValue(); }

  @Override void write(DataOutput out) throws IOException {
    switch (type) {
      case 1 -> out.writeByte(data.intValue());
      case 2 -> out.writeShort(data.intValue());
      case 3 -> out.writeInt(data.intValue());
      case 4 -> out.writeLong(data.longValue());
      case 5 -> out.writeFloat(data.floatValue());
      default -> out.writeDouble(data.doubleValue());
    }
  }
  @Override void read(DataInput in) throws IOException {
    data = switch (type) {
      case 1 -> (Number) in.readByte();
      case 2 -> (Number) in.readShort();
      case 3 -> (Number) in.readInt();
      case 4 -> (Number) in.readLong();
      case 5 -> (Number) in.readFloat();
      default -> (Number) in.readDouble();
    };
  }
  @Override public byte func_74732_a() { return type; }
  @Override public NBTPrimitive func_74737_b() { return new NBTPrimitive(type, data); }
  @Override public String toString() { return data + " bs Lfd".substring(type, type + 1).trim(); }
  /**
   * Boxed equals makes NaN equal itself and 0.0 differ from -0.0; Minecraft's float and double
   * tags compare with ==, which does the opposite.
   */
  @Override public boolean equals(Object o) { return o instanceof NBTPrimitive p && p.type == type && p.data.equals(data); }
  @Override public int hashCode() { return data.hashCode(); }
}
