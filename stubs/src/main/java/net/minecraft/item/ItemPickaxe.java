// Stand-in of Minecraft 1.12.2's ItemPickaxe.
package net.minecraft.item;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public class ItemPickaxe extends ItemTool {
  public ItemPickaxe(Item.ToolMaterial material) {
    super(material, "pickaxe");
  }

  @Override public boolean func_150897_b(IBlockState state) {
    int level = field_77862_b.func_77996_d();
    if (state.func_177230_c() == Blocks.field_150343_Z) return level == 3;
    if (state.func_177230_c() == Blocks.field_150482_ag) return level >= 2;
    if (state.func_177230_c() == Blocks.field_150366_p) return level >= 1;
    // Others go by material alone; vanilla gates more ores by level and also accepts anvil.
    Material material = state.func_185904_a();
    return material == Material.field_151576_e || material == Material.field_151573_f;
  }

  @Override public float func_150893_a(ItemStack stack, IBlockState state) {
    Material material = state.func_185904_a();
    return material == Material.field_151573_f || material == Material.field_151576_e ? field_77864_a : super.func_150893_a(stack, state);
  }
}
