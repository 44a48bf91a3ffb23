// Stand-in of ModularUI's RichTooltip: the builder a tooltip callback gets (tooltips are never shown here).
package com.cleanroommc.modularui.screen;

public class RichTooltip {
  public RichTooltip addLine(com.cleanroommc.modularui.api.drawable.IKey line) { return this; }
}
