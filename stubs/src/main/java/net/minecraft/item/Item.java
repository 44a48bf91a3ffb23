// Stand-in of Minecraft 1.12.2's Item (with the Forge tool-class additions).
package net.minecraft.item;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.client.resources.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
  static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
  protected int field_77777_bU = 64;
  private int maxDamage;
  protected boolean field_77787_bX;
  private String translationKey;
  private CreativeTabs tabToDisplayOn;
  private final Map<String, Integer> toolClasses = new HashMap<>();

  /**
   * Only a registry name is resolved here. Vanilla also accepts a numeric item id when the name
   * lookup fails.
   */
  public static Item func_111206_d(String id) { return net.minecraftforge.fml.common.registry.ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
  public static Item func_150898_a(Block block) { return BLOCK_TO_ITEM.getOrDefault(block, Items.field_190931_a); }

  public Item func_77625_d(int size) { field_77777_bU = size; return this; }
  public int func_77639_j() { return field_77777_bU; }
  public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }
  public Item func_77656_e(int damage) { maxDamage = damage; return this; }
  public int func_77612_l() { return maxDamage; }
  public boolean func_77614_k() { return field_77787_bX; }

  public Item func_77655_b(String key) { translationKey = key; return this; }
  public String func_77658_a() { return "item." + translationKey; }
  public String func_77667_c(ItemStack stack) { return func_77658_a(); }
  public String func_77653_i(ItemStack stack) { return I18n.func_135052_a(func_77667_c(stack) + ".name").trim(); }
  public Item func_77637_a(CreativeTabs tab) { tabToDisplayOn = tab; return this; }

  public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
    return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
  }
  public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
    return EnumActionResult.PASS;
  }
  public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }

  public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }
  public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
  public boolean func_150897_b(IBlockState state) { return false; }

  public void setHarvestLevel(String toolClass, int level) { toolClasses.put(toolClass, level); }
  public Set<String> getToolClasses(ItemStack stack) { return toolClasses.keySet(); }
  public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) { return toolClasses.getOrDefault(toolClass, -1); }

  public enum ToolMaterial {
    WOOD(0, 59, 2.0F), STONE(1, 131, 4.0F), IRON(2, 250, 6.0F), DIAMOND(3, 1561, 8.0F);

    private final int harvestLevel, maxUses;
    private final float efficiency;

    ToolMaterial(int harvestLevel, int maxUses, float efficiency) { this.harvestLevel = harvestLevel; this.maxUses = maxUses; this.efficiency = efficiency; }
    public int func_77996_d() { return harvestLevel; }
    public int func_77997_a() { return maxUses; }
    public float func_77998_b() { return efficiency; }
  }
}
