/*
 * Matches a block state only when its block's registry name and its meta both equal those held in
 * data.
 */
package com.brilevio.qp.utils

import net.minecraft.block.state.IBlockState

case class BlockWrapper(data: BlockData) {
  def contain(state: IBlockState): Boolean = {
    val block = state.func_177230_c()
    data.name == block.getRegistryName && data.meta == block.func_176201_c(state)
  }
}
