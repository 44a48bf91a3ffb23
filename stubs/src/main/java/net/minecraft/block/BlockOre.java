// Stand-in of Minecraft 1.12.2's BlockOre: drops its item (itself when none is given); no fortune bonus or experience here.
package net.minecraft.block;

import java.util.Random;
import java.util.function.Supplier;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

public class BlockOre extends Block {
  private final Supplier<Item> drop;

  public BlockOre(Supplier<Item> drop) {
    super(Material.field_151576_e);
    this.drop = drop;
    func_149711_c(3.0F);
  }

  @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return drop == null ? Item.func_150898_a(this) : drop.get(); }
}
