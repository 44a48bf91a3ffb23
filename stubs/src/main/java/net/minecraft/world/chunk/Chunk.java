// Stand-in of Minecraft 1.12.2's Chunk.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk {
  public final int field_76635_g, field_76647_h;

  /**
   * The world argument is not kept here, unlike Minecraft's Chunk.
   */
  public Chunk(World world, int x, int z) {
    field_76635_g = x;
    field_76647_h = z;
  }
}
