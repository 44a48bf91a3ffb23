/*
 * Fills a box with blocks taken from a 27-slot inventory, paying a fixed energy cost per block.
 * Either fill or a marker found beside the tile sets area, box and the cursor next. Each server
 * tick then runs the installed modules, scans up to SCAN_BUDGET positions from the cursor, places
 * at most one block, and clears area once every index has been passed. area, box, next and the
 * module slots are saved to NBT and restored from it.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.modules.IModuleItem;
import com.brilevio.qp.utils.MarkerUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;

import scala.Option;
import scala.Symbol;
import scala.runtime.BoxedUnit;

public class TileFiller extends APowerTile implements IInvTile {
    public static final Symbol SYMBOL = Symbol.apply("FillerPlus");
    public static final long ENERGY_PER_BLOCK = 1000000L;
    public static final int SCAN_BUDGET = 256;

    private final NonNullList<ItemStack> items = IInvTile.slots(27);
    /**
     * Module slots hold one item each and accept only IModuleItem stacks, and whether a player may
     * use them follows the filler itself.
     */
    private final InventoryBasic modules = new InventoryBasic("qp.mui.modules", false, 5) {
        @Override
        public int func_70297_j_() {
            return 1;
        }

        @Override
        public boolean func_94041_b(int slot, ItemStack stack) {
            return stack.func_77973_b() instanceof IModuleItem;
        }

        @Override
        public boolean func_70300_a(EntityPlayer player) {
            return TileFiller.this.func_70300_a(player);
        }
    };
    private MiniQuarryArea area;
    private boolean box;
    /**
     * Count of area indices already handled; index i is visited as area.size() - 1 - i, so the
     * scan runs from the last index down to 0.
     */
    private long next;

    public TileFiller() {
        G_ReInit();
        // Any change in the module slots marks the tile dirty so that it gets saved.
        modules.func_110134_a(inventory -> func_70296_d());
    }

    public IInventory moduleInv() {
        return modules;
    }

    public void startFillAll() {
        startFill(false);
    }

    public void startFillBox() {
        startFill(true);
    }

    private void startFill(boolean shell) {
        // Facings are tried in EnumFacing order and the first side with a marker wins; if no side
        // has one, nothing changes and no fill starts.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            Option<IMarker> marker = MarkerUtil.searchMarker(field_145850_b, field_174879_c, facing);
            if (marker.isDefined()) {
                fill(marker.get().min(), marker.get().max(), shell);
                return;
            }
        }
    }

    public void fill(BlockPos min, BlockPos max, boolean shell) {
        area = new MiniQuarryArea(min.func_177958_n(), min.func_177956_o(), min.func_177952_p(), max.func_177958_n(),
                max.func_177956_o(), max.func_177952_p());
        box = shell;
        next = 0L;
        func_70296_d();
    }

    /**
     * True when pos lies on any face of area; for a cube spanning 0..2 on each axis that is 26 of
     * the 27 positions, every one except 1,1,1.
     */
    private boolean onShell(BlockPos pos) {
        return pos.func_177958_n() == area.minX() || pos.func_177958_n() == area.maxX() || pos.func_177956_o() == area.minY()
                || pos.func_177956_o() == area.maxY() || pos.func_177952_p() == area.minZ() || pos.func_177952_p() == area.maxZ();
    }

    @Override
    public boolean isWorking() {
        return area != null;
    }

    @Override
    public void func_73660_a() {
        super.func_73660_a();
        if (field_145850_b.field_72995_K || machineDisabled || area == null)
            return;
        for (int i = 0; i < modules.func_70302_i_(); i++) {
            ItemStack stack = modules.func_70301_a(i);
            if (stack.func_77973_b() instanceof IModuleItem)
                ((IModuleItem) stack.func_77973_b()).apply(stack, this).foreach(module -> {
                    module.invoke(new IModule.Tick(this));
                    return BoxedUnit.UNIT;
                });
        }
        for (int checked = 0; checked < SCAN_BUDGET && next < area.size(); checked++) {
            BlockPos target = area.at(area.size() - 1 - next);
            // Interior positions in shell mode, positions that are not air, and the filler's own
            // position are skipped for good by advancing next.
            if ((box && !onShell(target)) || !field_145850_b.func_175623_d(target) || target.equals(field_174879_c)) {
                next++;
                continue;
            }
            int slot = blockSlot();
            // With no block in stock or too little energy, the tick ends here without advancing
            // next or marking dirty, so the same position is tried again next tick.
            if (slot < 0 || useEnergy(ENERGY_PER_BLOCK, ENERGY_PER_BLOCK, true, EnergyUsage.FILLER) < ENERGY_PER_BLOCK)
                return;
            ItemStack stack = items.get(slot);
            // The placed state comes from the item's block, with the stack's damage value used as
            // metadata.
            field_145850_b.func_175656_a(target, ((ItemBlock) stack.func_77973_b()).func_179223_d().func_176203_a(stack.func_77952_i()));
            func_70298_a(slot, 1);
            next++;
            break;
        }
        if (next >= area.size())
            area = null;
        func_70296_d();
    }

    private int blockSlot() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).func_77973_b() instanceof ItemBlock)
                return i;
        return -1;
    }

    @Override
    public NonNullList<ItemStack> items() {
        return items;
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return stack.func_77973_b() instanceof ItemBlock;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        IInvTile.write(tag, "modules", modules);
        if (area != null)
            tag.func_74782_a("area", area.write());
        tag.func_74757_a("box", box);
        tag.func_74772_a("next", next);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        IInvTile.read(tag, "modules", modules);
        area = MiniQuarryArea.read(tag.func_74775_l("area"));
        box = tag.func_74767_n("box");
        next = tag.func_74763_f("next");
        G_ReInit();
    }

    @Override
    protected Symbol getSymbol() {
        return SYMBOL;
    }

    @Override
    public void G_ReInit() {
        configure(100000000L, 10000000000L);
    }
}
