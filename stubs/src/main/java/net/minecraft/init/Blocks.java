// Stand-in of Minecraft 1.12.2's Blocks.
package net.minecraft.init;

import java.lang.invoke.MethodHandles;
import java.util.Random;
import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Unlike vanilla, where these fields are looked up from the block registry, this stub creates each
 * block and registers it under its name while the class initialises. The static block then forces
 * Items to initialise, so that the block items exist as well.
 */
public class Blocks {
  public static final Block field_150350_a = reg("air", new Block(Material.field_151579_a));
  public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e) {
    @Override public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(field_150347_e); }
  }.func_149711_c(1.5F), "pickaxe", 0);
  public static final Block field_150346_d = reg("dirt", new Block(Material.field_151578_c).func_149711_c(0.5F), "shovel", 0);
  public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e).func_149711_c(2.0F), "pickaxe", 0);
  public static final Block field_150357_h = reg("bedrock", new Block(Material.field_151576_e).func_149722_s());
  public static final Block field_150358_i = reg("flowing_water", new BlockLiquid(Material.field_151586_h));
  public static final Block field_150355_j = reg("water", new BlockLiquid(Material.field_151586_h));
  public static final Block field_150356_k = reg("flowing_lava", new BlockLiquid(Material.field_151587_i));
  public static final Block field_150353_l = reg("lava", new BlockLiquid(Material.field_151587_i));
  public static final Block field_150366_p = reg("iron_ore", new BlockOre(null, 0, 0), "pickaxe", 1);
  public static final Block field_150365_q = reg("coal_ore", new BlockOre(() -> Items.field_151044_h, 0, 2), "pickaxe", 0);
  public static final Block field_150343_Z = reg("obsidian", new Block(Material.field_151576_e).func_149711_c(50.0F), "pickaxe", 3);
  public static final Block field_150478_aa = reg("torch", new Block(Material.field_151594_q));
  public static final Block field_150474_ac = reg("mob_spawner", new BlockMobSpawner());
  public static final Block field_150486_ae = reg("chest", new BlockChest(), "axe", 0);
  public static final Block field_150482_ag = reg("diamond_ore", new BlockOre(() -> Items.field_151045_i, 3, 7), "pickaxe", 2);
  public static final Block field_150451_bX = reg("redstone_block", new Block(Material.field_151573_f) {
    @Override public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 15; }
  }.func_149711_c(5.0F));

  static {
    try {
      MethodHandles.lookup().ensureInitialized(Items.class);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Block reg(String name, Block block, String tool, int level) {
    block.setHarvestLevel(tool, level);
    return reg(name, block);
  }

  private static Block reg(String name, Block block) {
    block.setRegistryName(name);
    block.func_149663_c(name);
    ForgeRegistries.BLOCKS.register(block);
    return block;
  }
}
