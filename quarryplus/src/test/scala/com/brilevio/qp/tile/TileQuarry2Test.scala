/*
 * Exercises TileQuarry2 through its module inventory, its storage and its action. Some tests place
 * a quarry beside markers and let world ticks drive it. Others use quarryOver to fill a column and
 * start a BreakBlock action directly, then call tick, which refills energy before each update so
 * that only the action and the modules limit the work. Results are read from getStoredItemCount
 * and from which positions are air afterwards.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.QuarryPlusI
import com.brilevio.qp.modules.{ItemModule, VoidFilter}
import net.minecraft.init.{Blocks, Items}
import com.mojang.authlib.GameProfile
import com.zaltero.quarryplus.gui.mui.StartTest
import java.util.UUID
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.{Item, ItemBlock, ItemStack}
import net.minecraft.util.{EnumFacing, EnumHand}
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import scala.jdk.CollectionConverters._

class TileQuarry2Test {
  /**
   * Builds a void module whose filter holds the given samples, written through VoidFilter.write;
   * with no samples the filter is empty.
   */
  private def voidModule(samples: ItemStack*): ItemStack = {
    val module = new ItemStack(QuarryPlusI.voidModule())
    VoidFilter.write(module, samples.asJava)
    module
  }

  @Test
  def voidModulesCombineAndNeverDeleteStoredItems(): Unit = {
    val quarry = new TileQuarry2
    quarry.moduleInv.func_70299_a(0, voidModule(new ItemStack(Blocks.field_150347_e)))
    // Slot 1 must accept a second void module, so that two filters can be active at once.
    assertTrue(quarry.moduleInv.func_94041_b(1, voidModule()))
    quarry.getStorage.insertItem(new ItemStack(Blocks.field_150347_e, 64))
    quarry.getStorage.insertItem(new ItemStack(Items.field_151045_i, 3))
    // The 64 field_150347_e match slot 0's filter and are voided on insert; only the 3
    // field_151045_i are kept.
    assertEquals(3L, quarry.getStoredItemCount)
    quarry.moduleInv.func_70299_a(1, voidModule(new ItemStack(Items.field_151045_i)))
    quarry.getStorage.insertItem(new ItemStack(Items.field_151045_i, 5))
    // Slot 1 now filters field_151045_i, so the 5 inserted are voided, yet the 3 already stored
    // stay, even through a toNBT and readNBT round trip.
    quarry.getStorage.readNBT(quarry.getStorage.toNBT)
    assertEquals(3L, quarry.getStoredItemCount)
    // Once slot 1 is emptied its filter stops applying: the 5 inserted are kept, 3 + 5 = 8.
    quarry.moduleInv.func_70299_a(1, ItemStack.field_190927_a)
    quarry.getStorage.insertItem(new ItemStack(Items.field_151045_i, 5))
    assertEquals(8L, quarry.getStoredItemCount)
  }

  @Test
  def placedBesideLinkedMarkersItMinesTheirAreaIntoStorage(): Unit = {
    StartTest.mc
    val world = new WorldServer(new WorldSettings(0L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))
    val player = new EntityPlayerMP(world, new GameProfile(UUID.randomUUID(), "p"))
    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(QuarryPlusI.blockQuarry2(), 2))
    // Uses a held blockQuarry2 on the WEST face of pos and returns the tile at func_177976_e of
    // pos; the held stack of 2 covers both placements.
    def placeWestOf(pos: BlockPos): TileQuarry2 = {
      Item.func_150898_a(QuarryPlusI.blockQuarry2()).asInstanceOf[ItemBlock]
        .func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.WEST, 0.5F, 0.5F, 0.5F)
      world.func_175625_s(pos.func_177976_e()).asInstanceOf[TileQuarry2]
    }
    val marker = new BlockPos(10, 8, 10)
    // Markers at (10,10), (14,10) and (10,14) on y 8 span an area whose inside holds stone and
    // dirt; the corner marker is then activated.
    for ((x, z) <- Seq(10 -> 10, 14 -> 10, 10 -> 14)) world.func_175656_a(new BlockPos(x, 8, z), QuarryPlusI.blockMarker().func_176223_P())
    QuarryPlusI.blockMarker().func_180639_a(world, marker, null, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F)
    val (stone, dirt) = (new BlockPos(11, 8, 11), new BlockPos(13, 6, 12))
    world.func_175656_a(stone, Blocks.field_150348_b.func_176223_P())
    world.func_175656_a(dirt, Blocks.field_150346_d.func_176223_P())
    val quarry = placeWestOf(marker)
    quarry.moduleInv.func_70299_a(0, new ItemStack(Item.func_111206_d("quarryplus:fuel_module")))
    // At most 500 world ticks, stopping early once the action is none.
    for (_ <- 1 to 500 if quarry.action ne QuarryAction.none) world.func_72835_b()
    assertTrue(world.func_175623_d(stone) && world.func_175623_d(dirt))
    assertEquals(2L, quarry.getStoredItemCount)
    assertSame(QuarryAction.none, placeWestOf(new BlockPos(30, 8, 30)).action)
  }

  /**
   * Fills a size by size column from y bottom - 1 to top, with field_150348_b on even y and
   * field_150346_d on odd y. The quarry's area frames the column one block out at y top + 1, and
   * with yLevel = bottom it mines layers top down to bottom, so layer bottom - 1 stays.
   */
  private def quarryOver(size: Int, top: Int, bottom: Int): TileQuarry2 = {
    val world = new WorldServer(new WorldSettings(0L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))
    for (x <- 0 until size; z <- 0 until size; y <- bottom - 1 to top)
      world.func_175656_a(new BlockPos(x, y, z), (if (y % 2 == 0) Blocks.field_150348_b else Blocks.field_150346_d).func_176223_P())
    val quarry = new TileQuarry2
    world.func_175690_a(new BlockPos(-2, top + 1, 0), quarry)
    quarry.area = TileQuarry2.Area(-1, top + 1, -1, size, top + 1, size)
    quarry.yLevel = bottom
    quarry.action = new QuarryAction.BreakBlock(quarry, top, new BlockPos(0, top + 1, 0))
    quarry
  }

  /**
   * Energy is refilled to getMaxStored before each func_73660_a.
   */
  private def tick(quarry: TileQuarry2): Unit = {
    quarry.setStoredEnergy(quarry.getMaxStored)
    quarry.func_73660_a()
  }

  @Test
  def headMinesTheColumnLayerByLayerIntoStorage(): Unit = {
    // Three layers of 9 make 27 blocks; the field_150357_h at (1, 10, 1) is not mined, so 26 are
    // stored.
    val quarry = quarryOver(3, 12, 10)
    quarry.func_145831_w().func_175656_a(new BlockPos(1, 10, 1), Blocks.field_150357_h.func_176223_P())
    var ticks = 0
    while ((quarry.action ne QuarryAction.none) && ticks < 1000) { tick(quarry); ticks += 1 }
    assertSame(QuarryAction.none, quarry.action)
    assertEquals(26L, quarry.getStoredItemCount)
    assertEquals(Blocks.field_150357_h, quarry.func_145831_w().func_180495_p(new BlockPos(1, 10, 1)).func_177230_c())
    assertTrue(quarry.func_145831_w().func_175623_d(new BlockPos(2, 11, 2)))
    assertFalse(quarry.func_145831_w().func_175623_d(new BlockPos(2, 9, 2)))
  }

  @Test
  def repeatModulesRaiseTheWorkOfOneTick(): Unit = {
    val quarry = quarryOver(9, 10, 10)
    def broken(): Int = { val before = quarry.getStoredItemCount; tick(quarry); (quarry.getStoredItemCount - before).toInt }
    // On a 9 by 9 layer a plain tick breaks 1 block; 64 repeatTick modules make it 1 + 64 = 65.
    assertEquals(1, broken())
    assertEquals(1, broken())
    quarry.moduleInv.func_70299_a(0, new ItemStack(ItemModule.repeatTick(), 64))
    assertEquals(65, broken())
    // With energy at 0 and no refill, the update breaks nothing: the count stays 1 + 1 + 65 = 67.
    quarry.setStoredEnergy(0L)
    quarry.func_73660_a()
    assertEquals(67L, quarry.getStoredItemCount)
  }
}
