// Stand-in of ModularUI's ModularGuiContext: the screen's context holding its settings.
package com.cleanroommc.modularui.screen;

public class ModularGuiContext {
  private UISettings settings = new UISettings();

  public void setSettings(UISettings settings) { this.settings = settings; }
}
