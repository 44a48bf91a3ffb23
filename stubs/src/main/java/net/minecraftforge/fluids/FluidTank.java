// Stand-in of Forge 1.12.2's FluidTank: one fluid up to a capacity, with simulated fill and drain.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidTank {
  protected FluidStack fluid;
  protected int capacity;

  public FluidTank(int capacity) { this(null, capacity); }
  public FluidTank(FluidStack fluid, int capacity) { this.fluid = fluid; this.capacity = capacity; }

  public FluidTank readFromNBT(NBTTagCompound nbt) {
    fluid = FluidStack.loadFluidStackFromNBT(nbt);
    return this;
  }

  public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
    if (fluid != null) fluid.writeToNBT(nbt);
    else nbt.func_74778_a("Empty", "");
    return nbt;
  }

  public FluidStack getFluid() { return fluid; }
  public int getFluidAmount() { return fluid == null ? 0 : fluid.amount; }
  public void setCapacity(int capacity) { this.capacity = capacity; }

  /**
   * Unlike Forge's FluidTank, fill and drain here skip the canFill and canDrain flags and never
   * call onContentsChanged or post fluid events.
   */
  public int fill(FluidStack resource, boolean doFill) {
    if (resource == null || fluid != null && !fluid.isFluidEqual(resource)) return 0;
    int filled = Math.max(0, Math.min(capacity - getFluidAmount(), resource.amount));
    if (doFill && filled > 0) {
      if (fluid == null) fluid = new FluidStack(resource, filled);
      else fluid.amount += filled;
    }
    return filled;
  }

  public FluidStack drain(int maxDrain, boolean doDrain) {
    if (fluid == null || maxDrain <= 0) return null;
    FluidStack drained = new FluidStack(fluid, Math.min(fluid.amount, maxDrain));
    if (doDrain && (fluid.amount -= drained.amount) <= 0) fluid = null;
    return drained;
  }
}
