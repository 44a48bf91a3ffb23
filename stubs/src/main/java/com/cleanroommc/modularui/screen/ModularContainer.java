// Stand-in of ModularUI's ModularContainer: a container whose slots are the panel's item slots.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;
import com.cleanroommc.modularui.widgets.slot.*;
import com.cleanroommc.modularui.widgets.textfield.TextFieldWidget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public abstract class ModularContainer extends Container {
  private final EntityPlayer player;
  ModularScreen screen;

  protected ModularContainer(EntityPlayer player, PanelSyncManager sync, ModularPanel panel) {
    this.player = player;
    bind(panel, sync);
  }

  private void bind(IWidget widget, PanelSyncManager sync) {
    if (widget instanceof ItemSlot item) {
      ModularSlot slot = item.getSlot();
      if (slot.getSlotGroupName() != null) sync.getSlotGroup(slot.getSlotGroupName());
      func_75146_a(slot);
    }
    if (widget instanceof TextFieldWidget field) field.bind(sync);
    for (IWidget child : widget.getChildren()) bind(child, sync);
  }

  public EntityPlayer getPlayer() { return player; }
  public ModularScreen getScreen() { return screen; }
}
