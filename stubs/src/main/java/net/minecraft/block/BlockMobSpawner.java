// Stand-in of Minecraft 1.12.2's BlockMobSpawner.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class BlockMobSpawner extends BlockContainer {
  public BlockMobSpawner() {
    super(Material.field_151576_e);
    func_149711_c(5.0F);
  }

  @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityMobSpawner(); }
  @Override public int func_149745_a(Random rand) { return 0; }
  @Override public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
    // Casts to World for its random, so any other IBlockAccess fails here; Minecraft draws from
    // the block's shared random instead.
    Random rand = ((World) world).field_73012_v;
    return 15 + rand.nextInt(15) + rand.nextInt(15);
  }
}
