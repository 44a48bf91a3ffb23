// Stand-in of Minecraft 1.12.2's IWorldEventListener, reduced to block updates.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public interface IWorldEventListener {
  void func_184376_a(World world, BlockPos pos, IBlockState oldState, IBlockState newState, int flags);
}
