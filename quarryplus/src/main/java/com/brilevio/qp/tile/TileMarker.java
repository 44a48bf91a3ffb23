/*
 * Links marker tiles into a flat rectangle and removes a linked set as items. S_tryConnection
 * finds the nearest marker along the X axis and along the Z axis and spans a rectangle at this
 * marker's height. It then writes the same min and max into every corner that holds a marker.
 * While a marker is unlinked, min and max fall back to the tile's own position.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.QuarryPlusI;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public final class TileMarker extends TileEntity implements IMarker {
    private static final int RANGE = 64;

    private BlockPos min;
    private BlockPos max;

    @Override
    public BlockPos min() {
        return min == null ? field_174879_c : min;
    }

    @Override
    public BlockPos max() {
        return max == null ? field_174879_c : max;
    }

    public void S_tryConnection() {
        if (field_145850_b.field_72995_K)
            return;
        // Both axes need a partner marker; if either search fails, no marker is changed.
        BlockPos alongX = nearest(EnumFacing.EAST, EnumFacing.WEST);
        BlockPos alongZ = nearest(EnumFacing.SOUTH, EnumFacing.NORTH);
        if (alongX == null || alongZ == null)
            return;
        int y = field_174879_c.func_177956_o();
        BlockPos low = new BlockPos(Math.min(field_174879_c.func_177958_n(), alongX.func_177958_n()), y,
                Math.min(field_174879_c.func_177952_p(), alongZ.func_177952_p()));
        BlockPos high = new BlockPos(Math.max(field_174879_c.func_177958_n(), alongX.func_177958_n()), y,
                Math.max(field_174879_c.func_177952_p(), alongZ.func_177952_p()));
        corners(low, high).forEach(corner -> {
            if (field_145850_b.func_175625_s(corner) instanceof TileMarker marker) {
                marker.min = low;
                marker.max = high;
                marker.func_70296_d();
            }
        });
    }

    /**
     * Searches outward one block at a time up to RANGE, checking first and then second at each
     * distance, so the closer marker wins and a tie goes to first.
     */
    private BlockPos nearest(EnumFacing first, EnumFacing second) {
        for (int i = 1; i <= RANGE; i++)
            for (EnumFacing facing : new EnumFacing[] {first, second}) {
                BlockPos pos = field_174879_c.func_177967_a(facing, i);
                if (field_145850_b.func_175625_s(pos) instanceof TileMarker)
                    return pos;
            }
        return null;
    }

    /**
     * Lists the four corners at low's height, and distinct drops repeats, so an unlinked marker
     * whose min and max are both its own position yields a single corner.
     */
    private static Stream<BlockPos> corners(BlockPos low, BlockPos high) {
        return Stream.of(low, new BlockPos(high.func_177958_n(), low.func_177956_o(), low.func_177952_p()),
                new BlockPos(low.func_177958_n(), low.func_177956_o(), high.func_177952_p()), high).distinct();
    }

    @Override
    public List<ItemStack> removeFromWorldWithItem() {
        List<ItemStack> items = new ArrayList<>();
        // Each corner that still holds a marker is removed and paid back as one marker item, so an
        // unlinked marker returns only itself.
        corners(min(), max()).forEach(corner -> {
            if (field_145850_b.func_175625_s(corner) instanceof TileMarker) {
                field_145850_b.func_175698_g(corner);
                items.add(new ItemStack(QuarryPlusI.blockMarker()));
            }
        });
        return items;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        // min and max are only ever set together, so min alone decides whether both are written.
        if (min != null) {
            tag.func_74772_a("min", min.func_177986_g());
            tag.func_74772_a("max", max.func_177986_g());
        }
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        min = tag.func_74764_b("min") ? BlockPos.func_177969_a(tag.func_74763_f("min")) : null;
        max = tag.func_74764_b("max") ? BlockPos.func_177969_a(tag.func_74763_f("max")) : null;
    }
}
