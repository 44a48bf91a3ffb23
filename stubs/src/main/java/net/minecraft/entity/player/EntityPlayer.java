// Stand-in of Minecraft 1.12.2's EntityPlayer.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
  public InventoryPlayer field_71071_by = new InventoryPlayer(this);
  public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
  public Container field_71069_bz;
  public Container field_71070_bA;
  private final GameProfile gameProfile;

  public EntityPlayer(World world, GameProfile profile) {
    super(world);
    gameProfile = profile;
    field_96093_i = profile.getId();
    field_71069_bz = new ContainerPlayer(field_71071_by, this);
    field_71070_bA = field_71069_bz;
  }

  @Override public String func_70005_c_() { return gameProfile.getName(); }

  @Override public ItemStack func_184586_b(EnumHand hand) {
    return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
  }
  @Override public void func_184611_a(EnumHand hand, ItemStack stack) {
    if (hand == EnumHand.MAIN_HAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
    else field_71071_by.field_184439_c.set(0, stack);
  }

  public boolean func_184823_b(IBlockState state) { return field_71071_by.func_184432_b(state); }

  public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
    if (stack.func_190926_b()) return null;
    // Minecraft's drop also sets a pickup delay and throw motion; this item has neither.
    EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack);
    field_70170_p.func_72838_d(item);
    return item;
  }

  public void func_71053_j() {
    field_71070_bA.func_75134_a(this);
    field_71070_bA = field_71069_bz;
  }
}
