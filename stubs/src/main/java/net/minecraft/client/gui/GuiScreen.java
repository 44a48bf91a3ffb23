// Stand-in of Minecraft 1.12.2's GuiScreen: a screen the client shows; nothing is drawn, and shift and ctrl read the stand-in keyboard.
package net.minecraft.client.gui;

public class GuiScreen {
  /** The stand-in keyboard: whether shift and ctrl are held down; a test sets them. */
  public static boolean shiftHeld, ctrlHeld;

  public static boolean func_146271_m() { return ctrlHeld; }
  public static boolean func_146272_n() { return shiftHeld; }
}
