// Stand-in of Minecraft 1.12.2's EnumFacing.
package net.minecraft.util;

public enum EnumFacing implements IStringSerializable {
  DOWN(Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
  UP(Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
  NORTH(Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
  SOUTH(Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
  WEST(Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
  EAST(Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

  public static final EnumFacing[] field_82609_l = values();
  private final int dx, dy, dz;
  private final Axis axis;
  private final AxisDirection direction;

  EnumFacing(Axis axis, AxisDirection direction, int dx, int dy, int dz) {
    this.axis = axis; this.direction = direction; this.dx = dx; this.dy = dy; this.dz = dz;
  }

  public static EnumFacing func_82600_a(int index) { return field_82609_l[Math.abs(index % 6)]; }
  public int func_176745_a() { return ordinal(); }
  public EnumFacing func_176734_d() { return field_82609_l[ordinal() ^ 1]; }

  public Axis func_176740_k() { return axis; }
  public AxisDirection func_176743_c() { return direction; }
  public int func_82601_c() { return dx; }
  public int func_96559_d() { return dy; }
  public int func_82599_e() { return dz; }
  @Override public String func_176610_l() { return name().toLowerCase(java.util.Locale.ROOT); }
  @Override public String toString() { return func_176610_l(); }

  /**
   * Axis prints as upper-case X, Y, Z here; Minecraft's Axis prints lower-case x, y, z.
   */
  public enum Axis { X, Y, Z }

  /**
   * Prints its constant name, unlike Minecraft's descriptive text.
   */
  public enum AxisDirection { POSITIVE, NEGATIVE }
}
