// Stand-in of Minecraft 1.12.2's Block (with the Forge additions the callers use).
package net.minecraft.block;

import java.util.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.*;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.client.resources.I18n;
import net.minecraft.world.*;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
  protected final Material field_149764_J;
  protected final BlockStateContainer field_176227_L;
  private IBlockState defaultBlockState;
  protected float field_149782_v;
  protected int field_149784_t;
  private String translationKey = "";
  private CreativeTabs creativeTab;
  private String harvestTool;
  private int harvestLevel = -1;

  public Block(Material material) {
    field_149764_J = material;
    field_176227_L = func_180661_e();
    func_180632_j(field_176227_L.func_177621_b());
  }

  protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
  protected final void func_180632_j(IBlockState state) { defaultBlockState = state; }
  public final IBlockState func_176223_P() { return defaultBlockState; }
  public BlockStateContainer func_176194_O() { return field_176227_L; }
  public IBlockState func_176203_a(int meta) { return func_176223_P(); }
  public int func_176201_c(IBlockState state) {
    if (!state.func_177228_b().isEmpty()) throw new IllegalArgumentException("No meta for " + state);
    return 0;
  }

  public Block func_149711_c(float hardness) { field_149782_v = hardness; return this; }
  public Block func_149722_s() { return func_149711_c(-1.0F); }
  public Block func_149715_a(float light) { field_149784_t = (int) (15.0F * light); return this; }
  public Block func_149663_c(String key) { translationKey = key; return this; }
  public String func_149739_a() { return "tile." + translationKey; }
  public String func_149732_F() { return I18n.func_135052_a(func_149739_a() + ".name"); }
  public Block func_149647_a(CreativeTabs tab) { creativeTab = tab; return this; }

  public Material func_149688_o(IBlockState state) { return field_149764_J; }
  public float func_176195_g(IBlockState state, World world, BlockPos pos) { return field_149782_v; }
  public int func_149750_m(IBlockState state) { return field_149784_t; }
  public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }
  public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185904_a() == Material.field_151579_a; }

  public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }
  public TileEntity createTileEntity(World world, IBlockState state) {
    return this instanceof ITileEntityProvider p ? p.func_149915_a(world, func_176201_c(state)) : null;
  }

  public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) { }
  public void func_176213_c(World world, BlockPos pos, IBlockState state) { }
  public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }
  public void func_180663_b(World world, BlockPos pos, IBlockState state) { if (hasTileEntity(state)) world.func_175713_t(pos); }
  public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return false; }

  public void setHarvestLevel(String tool, int level) { harvestTool = tool; harvestLevel = level; }
  public String getHarvestTool(IBlockState state) { return harvestTool; }
  public int getHarvestLevel(IBlockState state) { return harvestLevel; }
  /**
   * Forge also returns false for a pickaxe on redstone ore and obsidian; this stub does not.
   */
  public boolean isToolEffective(String type, IBlockState state) { return type != null && type.equals(harvestTool); }

  public void func_176206_d(World world, BlockPos pos, IBlockState state) { }
  public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
    // Forge calls func_176208_a before clearing the block; this stub skips that call.
    return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
  }

  /**
   * Unlike vanilla, no stat or exhaustion is added for the player and no Forge harvest event is
   * fired.
   */
  public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
    if (canSilkHarvest(world, pos, state, player) && EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, stack) > 0) {
      Item item = Item.func_150898_a(this);
      ItemStack drop = new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
      if (!drop.func_190926_b()) func_180635_a(world, pos, drop);
    } else {
      func_176226_b(world, pos, state, EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, stack));
    }
  }

  public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) { return !hasTileEntity(state); }

  public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
    if (world.field_72995_K) return;
    NonNullList<ItemStack> drops = NonNullList.func_191196_a();
    getDrops(drops, world, pos, state, fortune);
    for (ItemStack drop : drops) func_180635_a(world, pos, drop);
  }

  public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
    // The cast fails for an access that is not a World, where Forge falls back to a shared Random.
    Random rand = ((World) world).field_73012_v;
    for (int i = func_149679_a(fortune, rand); i > 0; i--) {
      Item item = func_180660_a(state, rand, fortune);
      if (item != Items.field_190931_a) drops.add(new ItemStack(item, 1, func_180651_a(state)));
    }
  }

  public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
  public int func_149745_a(Random rand) { return 1; }
  public int func_149679_a(int fortune, Random rand) { return func_149745_a(rand); }
  public int func_180651_a(IBlockState state) { return 0; }
  public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) { return 0; }

  public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
    if (world.field_72995_K || stack.func_190926_b() || !world.func_82736_K().func_82766_b("doTileDrops")) return;
    Random r = world.field_73012_v;
    EntityItem item = new EntityItem(world, pos.func_177958_n() + r.nextFloat() * 0.5D + 0.25D,
        pos.func_177956_o() + r.nextFloat() * 0.5D + 0.25D, pos.func_177952_p() + r.nextFloat() * 0.5D + 0.25D, stack);
    // Vanilla sets the default pickup delay on the item before spawning it; here it can be picked
    // up at once.
    world.func_72838_d(item);
  }

  public void func_180637_b(World world, BlockPos pos, int amount) {
    // Vanilla splits the amount over several orbs; this stub spawns one orb holding all of it.
    if (!world.field_72995_K && amount > 0 && world.func_82736_K().func_82766_b("doTileDrops"))
      world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, amount));
  }
}
