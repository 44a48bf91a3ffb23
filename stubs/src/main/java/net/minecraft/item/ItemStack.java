// Stand-in of Minecraft 1.12.2's ItemStack.
package net.minecraft.item;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.*;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.*;
import net.minecraft.init.*;
import net.minecraft.nbt.*;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
  public static final ItemStack field_190927_a = new ItemStack((Item) null);
  private final Item item;
  private int stackSize, itemDamage;
  private NBTTagCompound stackTagCompound;

  public ItemStack(Block block) { this(block, 1); }
  public ItemStack(Block block, int amount) { this(Item.func_150898_a(block), amount, 0); }
  public ItemStack(Item item) { this(item, 1); }
  public ItemStack(Item item, int amount) { this(item, amount, 0); }
  public ItemStack(Item item, int amount, int meta) {
    this.item = item;
    stackSize = amount;
    itemDamage = Math.max(0, meta);
  }
  public ItemStack(NBTTagCompound tag) {
    item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.func_74779_i("id")));
    stackSize = tag.func_74771_c("Count");
    itemDamage = Math.max(0, tag.func_74765_d("Damage"));
    if (tag.func_150297_b("tag", 10)) stackTagCompound = tag.func_74775_l("tag").func_74737_b();
  }

  public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0; }
  public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
  public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
  public void func_190920_e(int size) { stackSize = size; }
  public void func_190917_f(int n) { stackSize += n; }
  public void func_190918_g(int n) { stackSize -= n; }
  public ItemStack func_77979_a(int amount) {
    ItemStack split = func_77946_l();
    split.func_190920_e(Math.min(amount, stackSize));
    func_190918_g(split.stackSize);
    return split;
  }

  public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
  public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || itemDamage == 0); }
  public boolean func_77981_g() { return func_77973_b().func_77614_k(); }
  /**
   * Vanilla also returns false when the stack's tag has the Unbreakable flag set. This stub
   * ignores that tag, so any item with a positive max damage takes damage.
   */
  public boolean func_77984_f() { return !func_190926_b() && item.func_77612_l() > 0; }
  public int func_77952_i() { return itemDamage; }
  public int func_77960_j() { return itemDamage; }
  public void func_77964_b(int damage) { itemDamage = Math.max(0, damage); }
  public int func_77958_k() { return func_77973_b().func_77612_l(); }

  /**
   * The player argument is unused here. Vanilla fires the item-durability-changed advancement
   * trigger for that player before applying the damage.
   */
  public boolean func_96631_a(int amount, Random rand, EntityPlayerMP player) {
    if (!func_77984_f()) return false;
    int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, this);
    for (int i = amount; unbreaking > 0 && i > 0; i--) if (rand.nextInt(unbreaking + 1) > 0) amount--;
    if (amount <= 0) return false;
    itemDamage += amount;
    return itemDamage > func_77958_k();
  }

  /**
   * When the stack breaks, vanilla also shows the break effect on the entity and adds the break
   * statistic for a player. This stub only shrinks the stack and resets its damage.
   */
  public void func_77972_a(int amount, EntityLivingBase entity) {
    if (entity instanceof EntityPlayer p && p.field_71075_bZ.field_75098_d) return;
    if (func_96631_a(amount, entity.func_70681_au(), entity instanceof EntityPlayerMP mp ? mp : null)) {
      func_190918_g(1);
      itemDamage = 0;
    }
  }

  /**
   * Vanilla adds the item-use statistic when the item reports a destroyed block. Here the result
   * is discarded.
   */
  public void func_179548_a(World world, IBlockState state, BlockPos pos, EntityPlayer player) { func_77973_b().func_179218_a(this, world, state, pos, player); }
  public float func_150997_a(IBlockState state) { return func_77973_b().func_150893_a(this, state); }
  public boolean func_150998_b(IBlockState state) { return func_77973_b().func_150897_b(state); }

  public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }
  public NBTTagCompound func_77978_p() { return stackTagCompound; }
  public void func_77982_d(NBTTagCompound tag) { stackTagCompound = tag; }
  public NBTTagList func_77986_q() { return stackTagCompound == null ? new NBTTagList() : stackTagCompound.func_150295_c("ench", 10); }
  public void func_77966_a(Enchantment ench, int level) {
    if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
    if (!stackTagCompound.func_150297_b("ench", 9)) stackTagCompound.func_74782_a("ench", new NBTTagList());
    NBTTagCompound entry = new NBTTagCompound();
    entry.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
    entry.func_74777_a("lvl", (byte) level);
    stackTagCompound.func_150295_c("ench", 10).func_74742_a(entry);
  }

  public String func_82833_r() {
    NBTTagCompound display = stackTagCompound == null ? new NBTTagCompound() : stackTagCompound.func_74775_l("display");
    return display.func_150297_b("Name", 8) ? display.func_74779_i("Name") : func_77973_b().func_77653_i(this);
  }

  public NBTTagCompound func_77955_b(NBTTagCompound tag) {
    ResourceLocation id = func_77973_b().getRegistryName();
    tag.func_74778_a("id", String.valueOf(id));
    tag.func_74774_a("Count", (byte) stackSize);
    tag.func_74777_a("Damage", (short) itemDamage);
    if (stackTagCompound != null) tag.func_74782_a("tag", stackTagCompound.func_74737_b());
    return tag;
  }

  public ItemStack func_77946_l() {
    ItemStack copy = new ItemStack(item, stackSize, itemDamage);
    if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
    return copy;
  }

  public boolean func_77969_a(ItemStack o) { return !o.func_190926_b() && item == o.item && itemDamage == o.itemDamage; }
  public static boolean func_179545_c(ItemStack a, ItemStack b) { return a == b || !a.func_190926_b() && a.func_77969_a(b); }
  public static boolean func_77970_a(ItemStack a, ItemStack b) {
    if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() && b.func_190926_b();
    return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
  }
  public static boolean func_77989_b(ItemStack a, ItemStack b) {
    if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() && b.func_190926_b();
    return a.stackSize == b.stackSize && a.func_77969_a(b) && func_77970_a(a, b);
  }
}
