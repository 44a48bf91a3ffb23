// Stand-in of ModularUI's SlotGroup: a named group of slots registered on a sync manager.
package com.cleanroommc.modularui.widgets.slot;

import java.util.ArrayList;
import java.util.List;

public class SlotGroup {
    private final String name;
    private final int rowSize;
    private final List<ModularSlot> slots = new ArrayList<>();

    public SlotGroup(String name, int rowSize) {
        this.name = name;
        this.rowSize = rowSize;
    }

    public String getName() {
        return name;
    }

    public void add(ModularSlot slot) {
        slots.add(slot);
    }
}
