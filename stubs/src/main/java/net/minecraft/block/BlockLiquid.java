// Stand-in of Minecraft 1.12.2's BlockLiquid.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.*;

public class BlockLiquid extends Block {
  public static final PropertyInteger field_176367_b = PropertyInteger.func_177719_a("level", 0, 15);

  public BlockLiquid(Material material) {
    super(material);
    func_180632_j(func_176194_O().func_177621_b().func_177226_a(field_176367_b, 0));
    // Minecraft sets hardness and light where it registers the blocks, and its constructor also
    // turns on random ticks.
    func_149711_c(100.0F);
    if (material == Material.field_151587_i) func_149715_a(1.0F);
  }

  @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176367_b); }
  @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176367_b); }
}
