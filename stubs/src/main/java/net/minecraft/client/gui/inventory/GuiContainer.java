// Stand-in of Minecraft 1.12.2's GuiContainer: a screen over an open container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
  public Container field_147002_h;

  public GuiContainer(Container container) { field_147002_h = container; }
}
