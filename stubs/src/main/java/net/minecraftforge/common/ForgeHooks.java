// Stand-in of Forge 1.12.2's ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ForgeHooks {
  public static boolean canHarvestBlock(Block block, EntityPlayer player, IBlockAccess world, BlockPos pos) {
    // Unlike Forge, the state is not passed through getActualState before the checks.
    IBlockState state = world.func_180495_p(pos);
    if (state.func_185904_a().func_76229_l()) return true;
    ItemStack stack = player.func_184614_ca();
    String tool = block.getHarvestTool(state);
    if (stack.func_190926_b() || tool == null) return player.func_184823_b(state);
    int toolLevel = stack.func_77973_b().getHarvestLevel(stack, tool, player, state);
    if (toolLevel < 0) return player.func_184823_b(state);
    return toolLevel >= block.getHarvestLevel(state);
  }
}
