// Stand-in of ModularUI's PosGuiData: the player and block position a screen is opened for.
package com.cleanroommc.modularui.factory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PosGuiData {
  private final EntityPlayer player;
  private final BlockPos pos;

  public PosGuiData(EntityPlayer player, BlockPos pos) { this.player = player; this.pos = pos; }
  public EntityPlayer getPlayer() { return player; }
  public World getWorld() { return player.field_70170_p; }
  public BlockPos getBlockPos() { return pos; }
}
