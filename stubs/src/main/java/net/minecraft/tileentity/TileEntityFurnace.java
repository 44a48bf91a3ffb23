// Stand-in of Minecraft 1.12.2's TileEntityFurnace: only the fuel table of the items that exist here.
package net.minecraft.tileentity;

import net.minecraft.block.material.Material;
import net.minecraft.init.Items;
import net.minecraft.item.*;

public class TileEntityFurnace extends TileEntity {
  public static int func_145952_a(ItemStack stack) {
    Item item = stack.func_77973_b();
    if (item instanceof ItemBlock block) return block.func_179223_d().func_176223_P().func_185904_a() == Material.field_151575_d ? 300 : 0;
    return item == Items.field_151044_h ? 1600 : item == Items.field_151039_o ? 200 : 0;
  }

  public static boolean func_145954_b(ItemStack stack) { return func_145952_a(stack) > 0; }
}
