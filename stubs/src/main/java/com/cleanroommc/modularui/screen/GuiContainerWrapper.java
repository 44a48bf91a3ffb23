// Stand-in of ModularUI's GuiContainerWrapper: the container screen showing a ModularScreen.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.IMuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;

public class GuiContainerWrapper extends GuiContainer implements IMuiScreen {
  private final ModularScreen screen;

  public GuiContainerWrapper(ModularContainer container, ModularScreen screen) {
    super(container);
    this.screen = container.screen = screen;
  }

  @Override public ModularScreen getScreen() { return screen; }
}
