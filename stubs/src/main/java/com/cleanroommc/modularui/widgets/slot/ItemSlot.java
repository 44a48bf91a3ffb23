// Stand-in of ModularUI's ItemSlot: the widget that shows one ModularSlot.
package com.cleanroommc.modularui.widgets.slot;

public class ItemSlot extends com.cleanroommc.modularui.widget.Widget<ItemSlot> {
  private ModularSlot slot;

  public ItemSlot slot(ModularSlot slot) { this.slot = slot; return this; }
  public ModularSlot getSlot() { return slot; }
}
