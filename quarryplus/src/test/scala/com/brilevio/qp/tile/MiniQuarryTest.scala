/*
 * Exercises TileMiniQuarry in a server world that each test class instance builds for itself. The
 * constructor sets the machine at (2,64,2), stores 10000000000 energy in its tile and puts the
 * pick stack in tools slot 0. mine lays the given blocks along x from 5 on the row y 64, z 2,
 * makes exactly that row the area (x 5 to 4 plus the count), toggles running and ticks the tile.
 * Tests cover output, tickets, stop reasons, marker areas, filters and saving.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.QuarryPlusI
import com.mojang.authlib.GameProfile
import com.zaltero.quarryplus.gui.mui.StartTest
import net.minecraft.block.Block
import net.minecraft.init.Blocks.{field_150346_d => dirt, field_150347_e => cobble, field_150348_b => stone, field_150350_a => air}
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.Items
import net.minecraft.item.{Item, ItemBlock, ItemStack}
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.{EnumFacing, EnumHand}
import net.minecraft.util.math.{BlockPos, ChunkPos}
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import net.minecraftforge.common.ForgeChunkManager
import net.minecraftforge.items.CapabilityItemHandler.{ITEM_HANDLER_CAPABILITY => items}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import scala.jdk.CollectionConverters._

class MiniQuarryTest {
  StartTest.mc
  val pos = new BlockPos(2, 64, 2)
  val world = new WorldServer(new WorldSettings(1L, GameType.SURVIVAL, false, false, WorldType.field_77138_c))
  world.func_175656_a(pos, QuarryPlusI.blockMiniQuarry().func_176223_P())
  val tile = world.func_175625_s(pos).asInstanceOf[TileMiniQuarry]
  val pick = new ItemStack(Items.field_151035_b)
  val full = 10000000000L
  tile.setStoredEnergy(full)
  tile.tools.func_70299_a(0, pick)

  def at(x: Int) = world.func_180495_p(new BlockPos(x, 64, 2)).func_177230_c()

  def mine(ticks: Int, blocks: Block*): Unit = {
    for ((b, i) <- blocks.zipWithIndex) world.func_175656_a(new BlockPos(5 + i, 64, 2), b.func_176223_P())
    tile.setArea(new MiniQuarryArea(5, 64, 2, 4 + blocks.size, 64, 2))
    tile.toggleRunning()
    for (_ <- 1 to ticks) {
      // Before each tick the value from func_82737_E is raised to the next multiple of 40 above it
      // and written back with func_82738_a, so 0 becomes 40 and 40 becomes 80.
      world.func_82738_a((world.func_82737_E() / 40 + 1) * 40)
      tile.func_73660_a()
    }
  }

  @Test
  def minesTwoBlocksIntoOutputUsingEnergyAndTool(): Unit = {
    mine(2, stone, stone)
    val h = tile.getCapability(items, EnumFacing.UP)
    // Only slots from index 5 up are summed; a total of 2 means both mined stones reached them,
    // and pick damage 2 means one use per block.
    assertEquals(2, (5 until h.getSlots).map(h.getStackInSlot(_).func_190916_E()).sum)
    assertTrue(at(5) == air && at(6) == air && pick.func_77952_i() == 2 && tile.getStoredEnergy < full)
    assertEquals("qp.mini.complete", tile.statusKey())
  }

  @Test
  def runningTicketForcesTheMachineChunkAndTheTarget(): Unit = {
    // Stones at x 40 and 41 both lie in chunk x 2, since 40/16 rounds down to 2. The machine at
    // (2,64,2) is in chunk (0,0), so the ticket must list exactly these two chunks.
    for (x <- 40 to 41) world.func_175656_a(new BlockPos(x, 64, 2), stone.func_176223_P())
    tile.setArea(new MiniQuarryArea(40, 64, 2, 41, 64, 2))
    tile.toggleRunning()
    world.func_82738_a(40)
    tile.func_73660_a()
    val ticket = classOf[TileMiniQuarry].getDeclaredField("ticket")
    ticket.setAccessible(true)
    assertEquals(Set(new ChunkPos(pos), new ChunkPos(2, 0)),
      ticket.get(tile).asInstanceOf[ForgeChunkManager.Ticket].getChunkList.asScala)
  }

  @Test
  def aRunWhoseBlocksLackAToolEndsWithThatReason(): Unit = {
    tile.tools.func_174888_l()
    mine(1, stone)
    assertTrue(at(5) == stone && !tile.isRunning)
    assertEquals("qp.mini.no_tool", tile.statusKey())
  }

  @Test
  def placedByAPlayerItFindsTheMarkerBeyondIt(): Unit = {
    val player = new EntityPlayerMP(world, new GameProfile(java.util.UUID.randomUUID(), "p"))
    player.field_70177_z = -90F // looking east
    player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(QuarryPlusI.blockMiniQuarry()))
    // Used with face UP on (20,63,2), the item puts the machine at (20,64,2), where it is read
    // back below. The player faces east, so the markers at x 21 and beyond lie in front of it.
    Item.func_150898_a(QuarryPlusI.blockMiniQuarry()).asInstanceOf[ItemBlock]
      .func_180614_a(player, world, new BlockPos(20, 63, 2), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F)
    for ((x, z) <- Seq(21 -> 2, 25 -> 2, 21 -> 6)) world.func_175656_a(new BlockPos(x, 64, z), QuarryPlusI.blockMarker().func_176223_P())
    QuarryPlusI.blockMarker().func_180639_a(world, new BlockPos(21, 64, 2), null, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F)
    val placed = world.func_175625_s(new BlockPos(20, 64, 2)).asInstanceOf[TileMiniQuarry]
    assertTrue(placed.selectArea())
    // The area is the marker box shrunk by one on each horizontal side: x 21..25 becomes 22..24
    // and z 2..6 becomes 3..5, while y runs 64..67.
    assertEquals(new MiniQuarryArea(22, 64, 3, 24, 67, 5), placed.area())
  }

  @Test
  def withoutMarkerThereIsNoArea(): Unit = {
    tile.toggleRunning()
    assertFalse(tile.isRunning)
    assertEquals("qp.mini.no_area", tile.statusKey())
  }

  @Test
  def anAreaHoldingTheMachineIsInvalid(): Unit = {
    // The stub marker spans x and z 0..4, which contains the machine at (2,64,2), so selectArea
    // must refuse it. removeFromWorldWithItem throws, so consuming the marker for a rejected area
    // would fail the test.
    world.func_175690_a(pos.func_177968_d(), new TileEntity with IMarker {
      def min() = new BlockPos(0, 64, 0)
      def max() = new BlockPos(4, 64, 4)
      def removeFromWorldWithItem() = throw new AssertionError
    })
    assertFalse(tile.selectArea())
    assertEquals("qp.mini.invalid_area", tile.statusKey())
  }

  @Test
  def filtersSkipDeniedAndUnlistedBlocks(): Unit = {
    for ((b, i) <- Seq(stone -> 0, dirt -> 1, dirt -> 9)) tile.filters.func_70299_a(i, new ItemStack(b))
    // Stone sits in filter slot 0 and dirt in slots 1 and 9. After one tick only the stone at x 7
    // is gone, so dirt and cobble at x 5 and 6 are passed over within that single tick.
    mine(1, dirt, cobble, stone)
    assertTrue(at(5) == dirt && at(6) == cobble && at(7) == air)
  }

  @Test
  def withoutEnergyBlockAndToolStay(): Unit = {
    tile.setStoredEnergy(0L)
    mine(1, stone)
    // Pick damage 0 shows the tool is not worn when no energy is stored.
    assertTrue(at(5) == stone && pick.func_77952_i() == 0)
  }

  @Test
  def saveAndLoadKeepAreaProgressToolsAndRunning(): Unit = {
    mine(1, stone, stone)
    val restored = new TileMiniQuarry
    restored.func_145839_a(tile.func_189515_b(new NBTTagCompound))
    assertTrue(tile.area() == restored.area() && restored.isRunning)
    // One tick mined one of the two stones, so the restored tile writes next as 1 and its pick
    // carries damage 1.
    assertEquals(1L, restored.func_189515_b(new NBTTagCompound).func_74763_f("next"))
    assertEquals(1, restored.tools.func_70301_a(0).func_77952_i())
  }
}
