// Stand-in of Minecraft 1.12.2's Chunk.
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

public class Chunk {
  public final int field_76635_g, field_76647_h;
  private final World world;

  public Chunk(World world, int x, int z) {
    this.world = world;
    field_76635_g = x;
    field_76647_h = z;
  }

}
