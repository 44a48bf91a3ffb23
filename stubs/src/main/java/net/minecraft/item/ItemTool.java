// Stand-in of Minecraft 1.12.2's ItemTool.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemTool extends Item {
  protected float field_77864_a;
  protected Item.ToolMaterial field_77862_b;

  protected ItemTool(Item.ToolMaterial material, String toolClass) {
    field_77862_b = material;
    field_77777_bU = 1;
    func_77656_e(material.func_77997_a());
    field_77864_a = material.func_77998_b();
    setHarvestLevel(toolClass, material.func_77996_d());
  }

  @Override public float func_150893_a(ItemStack stack, IBlockState state) {
    // Only tool classes count here; Forge's ItemTool also gives full speed to blocks in its
    // effective-blocks set.
    for (String type : getToolClasses(stack)) if (state.func_177230_c().isToolEffective(type, state)) return field_77864_a;
    return 1.0F;
  }

  @Override public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
    if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F) stack.func_77972_a(1, entity);
    return true;
  }
}
