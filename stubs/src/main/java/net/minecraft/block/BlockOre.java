// Stand-in of Minecraft 1.12.2's BlockOre: drops its item (itself when none is given); an ore dropping another item gets the fortune bonus and its experience range.
package net.minecraft.block;

import java.util.Random;
import java.util.function.Supplier;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class BlockOre extends Block {
  private final Supplier<Item> drop;
  private final int minExp, maxExp;

  public BlockOre(Supplier<Item> drop, int minExp, int maxExp) {
    super(Material.field_151576_e);
    this.drop = drop;
    this.minExp = minExp;
    this.maxExp = maxExp;
    func_149711_c(3.0F);
  }

  @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return drop == null ? Item.func_150898_a(this) : drop.get(); }

  @Override public int func_149679_a(int fortune, Random rand) {
    if (fortune <= 0 || drop == null) return func_149745_a(rand);
    return func_149745_a(rand) * (Math.max(0, rand.nextInt(fortune + 2) - 1) + 1);
  }

  @Override public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
    return drop == null ? 0 : minExp + ((World) world).field_73012_v.nextInt(maxExp - minExp + 1);
  }
}
