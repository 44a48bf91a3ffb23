// Stand-in of Forge 1.12.2's CapabilityItemHandler.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
  /**
   * Created eagerly here, whereas Forge injects this field at startup.
   */
  public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<>();
}
