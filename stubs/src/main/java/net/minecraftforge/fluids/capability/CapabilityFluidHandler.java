// Stand-in of Forge 1.12.2's CapabilityFluidHandler.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
  /**
   * Created eagerly here, whereas Forge injects this field at startup.
   */
  public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>();
}
