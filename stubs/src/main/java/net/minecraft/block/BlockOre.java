// Stand-in of Minecraft 1.12.2's BlockOre.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockOre extends Block {
  private final java.util.function.Supplier<Item> drop;
  private final int minXp, maxXp;

  public BlockOre(java.util.function.Supplier<Item> drop, int minXp, int maxXp) {
    super(Material.field_151576_e);
    this.drop = drop; this.minXp = minXp; this.maxXp = maxXp;
    func_149711_c(3.0F).func_149752_b(5.0F);
  }

  @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return drop == null ? Item.func_150898_a(this) : drop.get(); }

  @Override public int func_149679_a(int fortune, Random rand) {
    if (fortune > 0 && func_180660_a(func_176223_P(), rand, fortune) != Item.func_150898_a(this)) {
      int bonus = rand.nextInt(fortune + 2) - 1;
      return func_149745_a(rand) * (Math.max(bonus, 0) + 1);
    }
    return func_149745_a(rand);
  }

  @Override public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
    Random rand = world instanceof net.minecraft.world.World w ? w.field_73012_v : new Random();
    return func_180660_a(state, rand, fortune) != Item.func_150898_a(this) ? minXp + rand.nextInt(maxXp - minXp + 1) : 0;
  }
}
