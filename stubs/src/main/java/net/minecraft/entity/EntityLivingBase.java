// Stand-in of Minecraft 1.12.2's EntityLivingBase.
package net.minecraft.entity;

import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
  /**
   * Held stacks live only here; Minecraft reads them from equipment slots instead.
   */
  private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};

  public EntityLivingBase(World world) { super(world); }

  public Random func_70681_au() { return field_70146_Z; }
  public ItemStack func_184586_b(EnumHand hand) { return hands[hand.ordinal()]; }
  public void func_184611_a(EnumHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
  public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }
}
