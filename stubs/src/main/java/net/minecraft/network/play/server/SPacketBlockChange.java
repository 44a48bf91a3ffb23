// Stand-in of Minecraft 1.12.2's SPacketBlockChange.
package net.minecraft.network.play.server;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.Packet;
import net.minecraft.network.play.INetHandlerPlayClient;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Lacks the game's no-argument constructor, which the game uses when reading this packet from the
 * network.
 */
public class SPacketBlockChange implements Packet<INetHandlerPlayClient> {
  private final BlockPos blockPosition;
  public final IBlockState field_148883_d;

  public SPacketBlockChange(World world, BlockPos pos) {
    blockPosition = pos;
    field_148883_d = world.func_180495_p(pos);
  }

  @Override public void func_148833_a(INetHandlerPlayClient handler) { handler.func_147234_a(this); }
  public BlockPos func_179827_b() { return blockPosition; }
}
