// Stand-in of ModularUI's ModularPanel: the named root of a widget tree.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.widget.Widget;

public class ModularPanel extends Widget<ModularPanel> {
  public static ModularPanel defaultPanel(String name, int width, int height) { return new ModularPanel().name(name).size(width, height); }

  public ModularPanel child(IWidget child) {
    getChildren().add(child);
    return this;
  }
}
