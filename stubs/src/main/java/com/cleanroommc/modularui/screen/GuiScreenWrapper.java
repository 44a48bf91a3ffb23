// Stand-in of ModularUI's GuiScreenWrapper: a Minecraft screen showing a ModularScreen without a container.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.IMuiScreen;
import net.minecraft.client.gui.GuiScreen;

public class GuiScreenWrapper extends GuiScreen implements IMuiScreen {
  private final ModularScreen screen;

  public GuiScreenWrapper(ModularScreen screen) { this.screen = screen; }
  @Override public ModularScreen getScreen() { return screen; }
}
