// Stand-in of Forge 1.12.2's IModGuiFactory.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

public interface IModGuiFactory {
  GuiScreen createConfigGui(GuiScreen parentScreen);
}
