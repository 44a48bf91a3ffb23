// Stand-in of ModularUI's SlotGroup: a named group of slots registered on a sync manager.
package com.cleanroommc.modularui.widgets.slot;

public class SlotGroup {
  private final String name;

  public SlotGroup(String name, int rowSize) { this.name = name; }
  public String getName() { return name; }
}
