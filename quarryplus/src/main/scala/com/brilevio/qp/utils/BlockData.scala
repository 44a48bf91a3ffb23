/*
 * Names a block by registry id and meta, gives a display name for it, and round-trips through NBT
 * under the keys "name" and "meta", which fromNBT reads back as written.
 */
package com.brilevio.qp.utils

import net.minecraft.init.Items
import net.minecraft.item.{Item, ItemStack}
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.registry.ForgeRegistries

case class BlockData(name: ResourceLocation, meta: Int) {
  def getLocalizedName: String = {
    val block = ForgeRegistries.BLOCKS.getValue(name)
    // An id with no registered block falls back to the id string itself, so unknown blocks still
    // get a name.
    if (block == null) name.toString
    else {
      val item = Item.func_150898_a(block)
      if (item == Items.field_190931_a) block.func_149732_F()
      else new ItemStack(item, 1, meta).func_82833_r()
    }
  }

  def toNBT: NBTTagCompound = {
    val tag = new NBTTagCompound
    tag.func_74778_a("name", name.toString)
    tag.func_74768_a("meta", meta)
    tag
  }

  override def toString: String = s"$name:$meta"
}

object BlockData {
  def fromNBT(tag: NBTTagCompound): BlockData = BlockData(new ResourceLocation(tag.func_74779_i("name")), tag.func_74762_e("meta"))
}
