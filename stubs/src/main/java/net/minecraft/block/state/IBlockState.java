// Stand-in of Minecraft 1.12.2's IBlockState.
package net.minecraft.block.state;

import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public interface IBlockState {
  Block func_177230_c();
  Map<IProperty<?>, Comparable<?>> func_177228_b();
  <T extends Comparable<T>> T func_177229_b(IProperty<T> property);
  <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

  default Material func_185904_a() { return func_177230_c().func_149688_o(this); }
  default float func_185887_b(World world, BlockPos pos) { return func_177230_c().func_176195_g(this, world, pos); }
  default int func_185911_a(IBlockAccess world, BlockPos pos, EnumFacing side) { return func_177230_c().func_180656_a(this, world, pos, side); }
  default int func_185906_d() { return func_177230_c().func_149750_m(this); }
  default void func_189546_a(World world, BlockPos pos, Block from, BlockPos fromPos) { func_177230_c().func_189540_a(this, world, pos, from, fromPos); }
}
