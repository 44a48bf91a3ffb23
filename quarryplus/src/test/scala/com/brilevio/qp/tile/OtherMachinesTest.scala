/*
 * Covers the smaller machines in a creative-mode server world built per test class instance: the
 * workbench, the enchantment mover container, the book mover, the filler, the spawner controller
 * with its config switch, and TileQuarry's saved lists and levels. place writes a block at
 * (2,64,2) and casts whatever tile sits there. enchanted applies a map of enchantment levels to a
 * stack and returns that same stack, so tests keep references to stacks they later inspect in
 * place.
 */
package com.brilevio.qp.tile

import com.brilevio.qp.{Config, QuarryPlusI}
import com.brilevio.qp.block.BlockController
import com.brilevio.qp.container.ContainerMover
import com.brilevio.qp.utils.BlockData
import com.mojang.authlib.GameProfile
import com.zaltero.quarryplus.gui.mui.StartTest
import net.minecraft.block.Block
import net.minecraft.enchantment.{Enchantment, EnchantmentHelper}
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.init.{Blocks, Enchantments, Items}
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.world.{GameType, WorldServer, WorldSettings, WorldType}
import net.minecraftforge.fml.client.event.ConfigChangedEvent
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

import java.util.UUID
import scala.jdk.CollectionConverters._

class OtherMachinesTest {
  StartTest.mc
  private val world = new WorldServer(new WorldSettings(0L, GameType.CREATIVE, false, false, WorldType.field_77138_c))
  private val pos = new BlockPos(2, 64, 2)

  /**
   * asInstanceOf[T] on an abstract T is unchecked here, so a wrong tile type fails only where the
   * result is used as T.
   */
  private def place[T](block: Block): T = {
    world.func_175656_a(pos, block.func_176223_P())
    world.func_175625_s(pos).asInstanceOf[T]
  }

  private def enchanted(stack: ItemStack, es: (Enchantment, Int)*): ItemStack = {
    // Int.box turns levels into the Integers the Java map holds; a repeated enchantment keeps its
    // last level, as toMap does.
    EnchantmentHelper.func_82782_a(es.map { case (e, l) => e -> Int.box(l) }.toMap.asJava, stack)
    stack
  }

  @Test
  def workbenchCraftsOnlyWithEnergyAndKeepsLargeStacks(): Unit = {
    val bench = place[TileWorkbench](QuarryPlusI.blockWorkbench())
    bench.func_70299_a(0, new ItemStack(Blocks.field_150346_d))
    assertFalse(bench.selectRecipe(0, false))
    val recipe = TileWorkbench.allRecipes().get(0)
    recipe.inputs().asScala.zipWithIndex.foreach { case (s, i) => bench.func_70299_a(i, s.func_77946_l()) }
    assertTrue(bench.selectRecipe(bench.recipes().indexOf(recipe), false))
    // A tick without energy starts work yet leaves func_191420_l false. After recipe.energy() is
    // stored, the next tick ends work, turns it true and drops an item of the recipe's output into
    // the world.
    bench.func_73660_a()
    assertTrue(bench.isWorking() && !bench.func_191420_l())
    bench.setStoredEnergy(recipe.energy())
    bench.func_73660_a()
    assertFalse(bench.isWorking())
    assertTrue(bench.func_191420_l())
    assertTrue(world.field_72996_f.asScala.exists {
      case item: net.minecraft.entity.item.EntityItem => item.func_92059_d().func_77973_b() == recipe.output().func_77973_b()
      case _ => false
    })
    // 1500 is far above the 64 an ordinary stack holds, and saving and loading must keep the full
    // count.
    bench.func_70299_a(0, new ItemStack(Items.field_151042_j, 1500))
    val loaded = new TileWorkbench
    loaded.func_145839_a(bench.func_189515_b(new NBTTagCompound))
    assertEquals(1500, loaded.func_70301_a(0).func_190916_E())
  }

  @Test
  def moverMovesOneLevelOfWhatTheMachineTakes(): Unit = {
    world.func_175656_a(pos, QuarryPlusI.blockMover().func_176223_P())
    val player = new EntityPlayerMP(world, new GameProfile(UUID.randomUUID(), "p"))
    val mover = new ContainerMover(player, world, pos)
    // The pick holds two enchantments at level 3. A workbench in the second slot offers none to
    // move.
    val pick = enchanted(new ItemStack(Items.field_151046_w), Enchantments.field_185305_q -> 3, Enchantments.field_185307_s -> 3)
    mover.craftMatrix.func_70299_a(0, pick)
    mover.craftMatrix.func_70299_a(1, new ItemStack(QuarryPlusI.blockWorkbench()))
    assertFalse(mover.getEnchantment().isPresent)
    val quarry = enchanted(new ItemStack(QuarryPlusI.blockQuarry()), Enchantments.field_185308_t -> 1)
    mover.craftMatrix.func_70299_a(1, quarry)
    // Moving the selection down picks another candidate, and moving up returns to first, the one
    // moved: the pick drops from 3 to 2 and the quarry gains level 1.
    val first = mover.getEnchantment().get
    mover.setAvail(ContainerMover.Direction.DOWN)
    assertNotSame(first, mover.getEnchantment().get)
    mover.setAvail(ContainerMover.Direction.UP)
    mover.moveEnchant()
    assertEquals(2, EnchantmentHelper.func_77506_a(first, pick))
    assertEquals(1, EnchantmentHelper.func_77506_a(first, quarry))
    // Per the test name, a pick holding only field_185306_r, which the quarry does not take,
    // offers nothing.
    mover.craftMatrix.func_70299_a(0, enchanted(new ItemStack(Items.field_151046_w), Enchantments.field_185306_r -> 1))
    assertFalse(mover.getEnchantment().isPresent)
  }

  @Test
  def bookMoverNeedsAFullBuffer(): Unit = {
    val mover = place[TileBookMover](QuarryPlusI.blockBookMover())
    val pick = new ItemStack(Items.field_151046_w)
    mover.func_70299_a(0, pick)
    mover.func_70299_a(1, enchanted(new ItemStack(Items.field_151134_bR), Enchantments.field_185308_t -> 2))
    // One tick with no energy moves nothing. Once the store is at getMaxStored, a single tick
    // moves level 2 onto the pick, leaves Items.field_151122_aG in slot 1 and stops working.
    mover.func_73660_a()
    assertEquals(0, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, pick))
    mover.setStoredEnergy(mover.getMaxStored)
    mover.func_73660_a()
    assertEquals(2, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, pick))
    assertEquals(Items.field_151122_aG, mover.func_70301_a(1).func_77973_b())
    assertFalse(mover.isWorking())
  }

  @Test
  def fillerFillsTheShellOfABoxWithEnergy(): Unit = {
    val filler = place[TileFiller](QuarryPlusI.blockFiller())
    filler.startFillAll()
    assertFalse(filler.isWorking())
    filler.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 64))
    filler.fill(new BlockPos(4, 64, 4), new BlockPos(6, 66, 6), true)
    // The box runs 4..6 on each axis, 27 positions, and its shell is all but the centre (5,65,5).
    // A tick before energy is given leaves (4,64,4) empty. Then 30 ticks place all 26 shell
    // blocks, leaving 38 of the 64 cobble.
    filler.func_73660_a()
    assertTrue(world.func_175623_d(new BlockPos(4, 64, 4)))
    filler.setStoredEnergy(filler.getMaxStored)
    (1 to 30).foreach(_ => filler.func_73660_a())
    assertFalse(filler.isWorking())
    assertEquals(Blocks.field_150347_e, world.func_180495_p(new BlockPos(6, 66, 4)).func_177230_c())
    assertTrue(world.func_175623_d(new BlockPos(5, 65, 5)))
    assertEquals(64 - 26, filler.func_70301_a(0).func_190916_E())
  }

  @Test
  def fillerUsesEveryBlockKindThenWaitsWithItsArea(): Unit = {
    val filler = place[TileFiller](QuarryPlusI.blockFiller())
    filler.setStoredEnergy(filler.getMaxStored)
    filler.func_70299_a(0, new ItemStack(Blocks.field_150343_Z, 2))
    filler.func_70299_a(1, new ItemStack(Blocks.field_150346_d, 2))
    // The row x 4..8 has five positions but only four blocks are loaded. Two of each kind are
    // placed, so the second slot is drawn once the first runs out. With nothing left, the filler
    // stays working with its area while a further tick uses no energy.
    filler.fill(new BlockPos(4, 70, 4), new BlockPos(8, 70, 4), false)
    (1 to 10).foreach(_ => filler.func_73660_a())
    val placed = (4 to 8).map(x => world.func_180495_p(new BlockPos(x, 70, 4)).func_177230_c())
    assertEquals(Seq(2, 2), Seq(Blocks.field_150343_Z, Blocks.field_150346_d).map(b => placed.count(_ == b)))
    val energy = filler.getStoredEnergy
    filler.func_73660_a()
    assertTrue(filler.isWorking() && energy == filler.getStoredEnergy)
  }

  @Test
  def controllerSetsTheSpawnerUnlessDisabled(): Unit = {
    world.func_175656_a(pos, QuarryPlusI.blockController().func_176223_P())
    world.func_175656_a(pos.func_177974_f(), Blocks.field_150474_ac.func_176223_P())
    val zombie = new ResourceLocation("minecraft:zombie")
    // The SpawnerController entry is found among the children of config element 1. disable writes
    // it and then sends a config-changed event for quarryplus, after which the controller sees the
    // new value.
    val element = Config.getElements().get(1).getChildElements().asScala.find(_.getName == "SpawnerController").get
    def disable(v: Boolean): Unit = {
      element.set(v)
      new Config().onConfigChanged(new ConfigChangedEvent.OnConfigChangedEvent("quarryplus", null, false, false))
    }
    disable(true)
    // The finally block turns the switch back off even if the assertion fails, before the enabled
    // case is checked.
    try assertFalse(BlockController.setSpawnerEntity(world, pos, zombie)) finally disable(false)
    assertTrue(BlockController.setSpawnerEntity(world, pos, zombie))
    val spawner = world.func_175625_s(pos.func_177974_f()).asInstanceOf[net.minecraft.tileentity.TileEntityMobSpawner]
    // The spawner's entity id is read from SpawnData/id in the NBT written by func_145881_a().
    assertEquals("minecraft:zombie", spawner.func_145881_a().func_189530_b(new NBTTagCompound).func_74775_l("SpawnData").func_74779_i("id"))
  }

  @Test
  def quarryListsAndLevelsSurviveSaveAndLoad(): Unit = {
    val quarry = place[TileQuarry](QuarryPlusI.blockQuarry())
    assertEquals(64, quarry.yMin)
    quarry.fortuneList.add(BlockData(new ResourceLocation("minecraft:stone"), 0))
    quarry.silktouchInclude = true
    quarry.setYLevel(10)
    quarry.yMin = 30
    val loaded = new TileQuarry
    loaded.func_145839_a(quarry.func_189515_b(new NBTTagCompound))
    loaded.func_174878_a(pos)
    assertEquals(List(BlockData(new ResourceLocation("minecraft:stone"), 0)), loaded.fortuneList.asScala.toList)
    // Only silktouchInclude was set, so fortuneInclude loads as false, and yLevel 10 and yMin 30
    // both survive.
    assertTrue(loaded.silktouchInclude && !loaded.fortuneInclude)
    assertEquals((10, 30), (loaded.yLevel, loaded.yMin))
  }
}
