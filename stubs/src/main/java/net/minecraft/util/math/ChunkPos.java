// Stand-in of Minecraft 1.12.2's ChunkPos.
package net.minecraft.util.math;

public class ChunkPos {
  public final int field_77276_a, field_77275_b;

  public ChunkPos(int x, int z) { field_77276_a = x; field_77275_b = z; }
  public ChunkPos(BlockPos pos) { this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

  public int func_180334_c() { return field_77276_a << 4; }
  public int func_180333_d() { return field_77275_b << 4; }
  public int func_180332_e() { return (field_77276_a << 4) + 15; }
  public int func_180330_f() { return (field_77275_b << 4) + 15; }

  @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.field_77276_a == field_77276_a && c.field_77275_b == field_77275_b; }
  /**
   * The hash differs from Minecraft's ChunkPos, which mixes x and z with other constants, so
   * hash-set order can differ.
   */
  @Override public int hashCode() { return 31 * field_77276_a + field_77275_b; }
}
