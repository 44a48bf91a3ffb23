/*
 * Reads the tile entity at pos offset by facing.func_176734_d() and yields it only when it is an
 * IMarker; any other tile, or a null one, gives None.
 */
package com.brilevio.qp.utils

import com.brilevio.qp.tile.IMarker
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

object MarkerUtil {
  def searchMarker(world: World, pos: BlockPos, facing: EnumFacing): Option[IMarker] =
    world.func_175625_s(pos.func_177972_a(facing.func_176734_d())) match {
      case marker: IMarker => Some(marker)
      case _ => None
    }
}
