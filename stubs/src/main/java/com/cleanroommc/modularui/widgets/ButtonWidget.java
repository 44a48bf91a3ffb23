// Stand-in of ModularUI's ButtonWidget: a widget that runs its handler when pressed while enabled.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.widget.Widget;
import net.minecraft.client.Minecraft;

public class ButtonWidget<W extends ButtonWidget<W>> extends Widget<W> {
  private MousePressed onMousePressed = button -> false;

  @FunctionalInterface
  public interface MousePressed {
    boolean press(int mouseButton);
  }

  public static ButtonWidget<?> panelCloseButton() {
    return new ButtonWidget<>().name("panel_close").overlay(IKey.str("x")).onMousePressed(button -> {
      // Closes the whole open screen, whereas ModularUI's close button closes only its own panel.
      Minecraft.func_71410_x().field_71439_g.func_71053_j();
      return true;
    });
  }

  public W onMousePressed(MousePressed onMousePressed) { this.onMousePressed = onMousePressed; return self(); }
  public boolean onMousePressed(int mouseButton) { return isEnabled() && onMousePressed.press(mouseButton); }
}
