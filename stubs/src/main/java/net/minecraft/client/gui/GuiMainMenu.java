// Stand-in of Minecraft 1.12.2's GuiMainMenu: the screen shown while no world is loaded.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {}
