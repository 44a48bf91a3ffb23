// Stand-in of Forge 1.12.2's BlockEvent and its BreakEvent with the experience to drop.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.common.eventhandler.*;

public class BlockEvent extends Event {
  private final World world;
  private final BlockPos pos;

  /**
   * The state argument is not kept, though Forge's BlockEvent stores it for getState.
   */
  public BlockEvent(World world, BlockPos pos, IBlockState state) { this.world = world; this.pos = pos; }
  public World getWorld() { return world; }
  public BlockPos getPos() { return pos; }

  @Cancelable
  public static class BreakEvent extends BlockEvent {
    private final EntityPlayer player;
    /**
     * This is fixed at construction; Forge's BreakEvent also lets handlers change it with
     * setExpToDrop.
     */
    private final int exp;

    public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
      super(world, pos, state);
      this.player = player;
      boolean none = state == null || !ForgeHooks.canHarvestBlock(state.func_177230_c(), player, world, pos)
          || state.func_177230_c().canSilkHarvest(world, pos, world.func_180495_p(pos), player)
          && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, player.func_184614_ca()) > 0;
      exp = none ? 0 : state.func_177230_c().getExpDrop(state, world, pos, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, player.func_184614_ca()));
    }

    public EntityPlayer getPlayer() { return player; }
    public int getExpToDrop() { return exp; }
  }
}
