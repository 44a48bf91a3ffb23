// Stand-in of Minecraft 1.12.2's ItemBlock: used on a block, it places its block on the clicked face.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
  protected final Block field_150939_a;

  public ItemBlock(Block block) {
    field_150939_a = block;
    BLOCK_TO_ITEM.put(block, this);
  }

  public Block func_179223_d() { return field_150939_a; }
  @Override public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

  /**
   * Unlike vanilla, the block always goes into the neighbouring position, and that position must
   * be air. The stub skips the replaceable-block, edit-permission and entity-collision checks and
   * plays no place sound.
   */
  public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
    ItemStack stack = player.func_184586_b(hand);
    BlockPos target = pos.func_177972_a(facing);
    if (stack.func_190926_b() || !world.func_175623_d(target)) return EnumActionResult.FAIL;
    IBlockState state = field_150939_a.func_176203_a(stack.func_77952_i());
    world.func_180501_a(target, state, 11);
    field_150939_a.func_180633_a(world, target, state, player, stack);
    stack.func_190918_g(1);
    return EnumActionResult.SUCCESS;
  }
}
