// Stand-in of Minecraft 1.12.2's BlockChest.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.*;
import net.minecraft.tileentity.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockChest extends BlockContainer {
  public BlockChest() {
    super(Material.field_151575_d);
    func_149711_c(2.5F);
  }

  @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityChest(); }

  @Override public void func_180663_b(World world, BlockPos pos, IBlockState state) {
    // Vanilla also updates the comparator output after dropping the items; this stub does not.
    if (world.func_175625_s(pos) instanceof IInventory inventory) InventoryHelper.func_180175_a(world, pos, inventory);
    super.func_180663_b(world, pos, state);
  }
}
