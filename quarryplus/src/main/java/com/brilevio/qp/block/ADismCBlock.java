/*
 * Base class for the mod's directional machine blocks. It stores FACING and ACTING in block
 * metadata and sets the shared registry name, translation key, creative tab, hardness 1.5 and a
 * default state facing north and not acting.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.QuarryPlusI;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

public abstract class ADismCBlock extends Block {
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");
    public static final PropertyBool ACTING = PropertyBool.func_177716_a("acting");

    protected ADismCBlock(Material material, String name) {
        super(material);
        setRegistryName("quarryplus", name);
        func_149663_c(name);
        func_149647_a(QuarryPlusI.creativeTab());
        func_149711_c(1.5F);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(ACTING, Boolean.FALSE));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, ACTING);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low three bits hold the facing index and bit 8 holds ACTING; e.g. meta 11 is 8 | 3,
        // so facing index 3 and acting true.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta & 7))
                .func_177226_a(ACTING, (meta & 8) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // The reverse of the packing above: the facing index (0 to 5 fits in three bits) ORed with
        // 8 when acting.
        return state.func_177229_b(FACING).func_176745_a() | (state.func_177229_b(ACTING) ? 8 : 0);
    }
}
