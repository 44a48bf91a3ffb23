// Stand-in of ModularUI's ProgressWidget: a bar filled by a synced fraction (never drawn here).
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.drawable.UITexture;
import com.cleanroommc.modularui.value.sync.DoubleSyncValue;
import com.cleanroommc.modularui.widget.Widget;

public class ProgressWidget extends Widget<ProgressWidget> {
  public ProgressWidget value(DoubleSyncValue value) { return this; }
  public ProgressWidget texture(UITexture empty, UITexture full, int imageSize) { return this; }
}
