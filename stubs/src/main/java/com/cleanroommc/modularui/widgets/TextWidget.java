// Stand-in of ModularUI's TextWidget: a widget showing a key's text.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.widget.Widget;

public class TextWidget<W extends TextWidget<W>> extends Widget<W> {
  private final IKey key;

  public TextWidget(IKey key) { this.key = key; }
  public IKey getKey() { return key; }
}
