// Stand-in of Forge 1.12.2's IFluidHandler: what a neighbouring tank or pipe drains through.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
  FluidStack drain(FluidStack resource, boolean doDrain);
  FluidStack drain(int maxDrain, boolean doDrain);
}
