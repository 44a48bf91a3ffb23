/*
 * Base tile that buffers energy in two steps. receiveEnergy adds to pending, and each func_73660_a
 * moves pending into stored, capped at capacity, so energy received during one update becomes
 * usable on the next. useEnergy draws from stored, and configure sets the receive limit and
 * capacity and clamps the amounts already held. stored and pending are saved to NBT, together with
 * the items of subclasses that also implement IInvTile, and machineDisabled is read from Config in
 * func_145834_a.
 */
package com.brilevio.qp.tile;

import com.brilevio.qp.Config;
import com.brilevio.qp.QuarryPlus;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import scala.Symbol;

public abstract class APowerTile extends TileEntity implements ITickable {
    public boolean machineDisabled;
    private long stored;
    private long pending;
    private long maxReceive;
    private long capacity;
    private long workStart;

    protected abstract Symbol getSymbol();

    protected abstract boolean isWorking();

    public abstract void G_ReInit();

    public void configure(long maxReceive, long capacity) {
        this.maxReceive = Math.max(0L, maxReceive);
        this.capacity = Math.max(0L, capacity);
        // Clamping keeps stored + pending within capacity, which receiveEnergy relies on for its
        // free space. Example: lowering capacity to 100 with stored 150 and pending 30 gives
        // stored 100 and pending 0.
        stored = Math.min(stored, this.capacity);
        pending = Math.min(pending, this.capacity - stored);
    }

    public long getStoredEnergy() {
        return stored;
    }

    public void setStoredEnergy(long energy) {
        stored = Math.max(0L, Math.min(capacity, energy));
        func_70296_d();
    }

    public long getMaxStored() {
        return capacity;
    }

    /**
     * When Config sets noEnergy, returns max without touching stored. Otherwise it needs stored >=
     * min and a positive max, and it yields min(max, stored), deducting that amount only when
     * doUse is true.
     */
    public long useEnergy(long min, long max, boolean doUse, EnergyUsage usage) {
        if (Config.content().noEnergy())
            return max;
        if (stored < min || max <= 0L)
            return 0L;
        long amount = Math.min(max, stored);
        if (doUse) {
            stored -= amount;
            func_70296_d();
        }
        return amount;
    }

    public int receiveEnergy(int amount, boolean simulate) {
        // Always limited; the cast back to int holds because the accepted amount never exceeds the
        // int that was passed in.
        return (int) receiveEnergy(amount, simulate, true);
    }

    /**
     * Free space counts pending as already taken, and limited mode also caps the total by
     * maxReceive minus what is already pending. Example: capacity 1000, stored 500, pending 10,
     * maxReceive 40, amount 100 gives free 490 and accepts 30 when limited, or 100 when unlimited.
     */
    public long receiveEnergy(long amount, boolean simulate, boolean limited) {
        long free = capacity - stored - pending;
        long accepted = Math.max(0L, Math.min(amount, limited ? Math.min(free, maxReceive - pending) : free));
        if (!simulate)
            pending += accepted;
        return accepted;
    }

    @Override
    public void func_73660_a() {
        if (pending > 0L) {
            stored = Math.min(capacity, stored + pending);
            pending = 0L;
            func_70296_d();
        }
    }

    /**
     * Records the world's func_82737_E; finishWork logs the difference at debug level, so the
     * count is only meaningful after a startWork call.
     */
    protected void startWork() {
        workStart = field_145850_b.func_82737_E();
    }

    protected void finishWork() {
        QuarryPlus.LOGGER.debug("{} at {} worked {} ticks", getSymbol().name(), field_174879_c,
                field_145850_b.func_82737_E() - workStart);
    }

    @Override
    public void func_145834_a(World world) {
        super.func_145834_a(world);
        machineDisabled = Boolean.TRUE.equals(Config.content().disableMapJ().get(getSymbol()));
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // Returns true only when the block itself changes, so a new state of the same block keeps
        // this tile and its energy.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74772_a("energy", stored);
        tag.func_74772_a("pendingEnergy", pending);
        if (this instanceof IInvTile inv)
            IInvTile.write(tag, "Items", inv);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Negative saved values are raised to 0.
        stored = Math.max(0L, tag.func_74763_f("energy"));
        pending = Math.max(0L, tag.func_74763_f("pendingEnergy"));
        if (this instanceof IInvTile inv)
            IInvTile.read(tag, "Items", inv);
    }
}
