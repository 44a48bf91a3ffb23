// Stand-in of ModularUI's ModularScreen: the client-side screen around a main panel.
package com.cleanroommc.modularui.screen;

public class ModularScreen {
  private final ModularPanel mainPanel;
  private final ModularGuiContext context = new ModularGuiContext();

  public ModularScreen(String owner, ModularPanel mainPanel) { this.mainPanel = mainPanel; }
  public ModularScreen openParentOnClose(boolean openParentOnClose) { return this; }
  public ModularGuiContext getContext() { return context; }
  public ModularPanel getMainPanel() { return mainPanel; }
}
