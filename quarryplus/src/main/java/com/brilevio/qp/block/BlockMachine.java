/*
 * A generic machine block set up with a tile supplier and a GUI id. A null supplier means the
 * block has no tile entity. Placing a TileQuarry2 hooks it to the area of an adjacent marker, and
 * right-clicking opens the block's screen through QuarryGuiFactory. Subclasses override the
 * placement and click hooks.
 */
package com.brilevio.qp.block;

import com.brilevio.qp.tile.IMarker;
import com.brilevio.qp.tile.TileQuarry2;
import com.brilevio.qp.utils.MarkerUtil;
import com.zaltero.quarryplus.gui.mui.FilterPanels;
import com.zaltero.quarryplus.gui.mui.QuarryGuiFactory;

import java.util.function.Supplier;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import scala.Option;

public class BlockMachine extends ADismCBlock {
    /**
     * Null for blocks without a tile entity; otherwise called once for each tile created.
     */
    private final Supplier<TileEntity> tileOrNull;
    private final int guiId;

    public BlockMachine(String name, Supplier<TileEntity> tileOrNull, int guiId) {
        super(Material.field_151573_f, name);
        this.tileOrNull = tileOrNull;
        this.guiId = guiId;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return tileOrNull != null;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return tileOrNull == null ? null : tileOrNull.get();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // A quarry2 placed beside a marker takes the marker's area and starts breaking.
        if (world.field_72995_K || !(world.func_175625_s(pos) instanceof TileQuarry2 quarry))
            return;
        // Each direction is searched separately, and the first marker found decides the area; with
        // no marker the quarry is left as placed.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            Option<IMarker> marker = MarkerUtil.searchMarker(world, pos, facing);
            if (marker.isDefined()) {
                quarry.startFromMarker(marker.get().min(), marker.get().max());
                return;
            }
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // A negative id returns false, so the click is not used up, as for QUARRY's -1.
        if (guiId < 0)
            return false;
        // The screen is opened only when field_72995_K is false, but true is returned either way.
        // For the pump, the clicked face's index (0 to 5) is added, e.g. face 3 opens PUMP_ID + 3.
        if (!world.field_72995_K)
            QuarryGuiFactory.open(player, guiId == FilterPanels.PUMP_ID ? guiId + facing.func_176745_a() : guiId,
                    world, pos);
        return true;
    }
}
