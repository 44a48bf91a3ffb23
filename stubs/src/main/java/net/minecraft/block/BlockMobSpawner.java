// Stand-in of Minecraft 1.12.2's BlockMobSpawner.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.*;
import net.minecraft.world.World;

public class BlockMobSpawner extends BlockContainer {
  public BlockMobSpawner() {
    super(Material.field_151576_e);
    func_149711_c(5.0F);
  }

  @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityMobSpawner(); }
  @Override public int func_149745_a(Random rand) { return 0; }
}
