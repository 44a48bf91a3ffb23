// Stand-in of Minecraft 1.12.2's GuiScreen: a screen the client shows; nothing is drawn and no key is ever held.
package net.minecraft.client.gui;

public class GuiScreen {
  public static boolean func_146271_m() { return false; }
  public static boolean func_146272_n() { return false; }
}
