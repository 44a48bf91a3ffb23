// Stand-in of ModularUI's ModularSlot: a container slot that may belong to a named slot group.
package com.cleanroommc.modularui.widgets.slot;

import net.minecraft.inventory.*;

public class ModularSlot extends Slot {
  private String slotGroupName;

  public ModularSlot(IInventory inventory, int index, int x, int y) { super(inventory, index, x, y); }
  public ModularSlot slotGroup(String name) { slotGroupName = name; return this; }
  public String getSlotGroupName() { return slotGroupName; }
}
