// Stand-in of ModularUI's Widget: a tree node with a name, an overlay and an enabled check; nothing is laid out or drawn.
package com.cleanroommc.modularui.widget;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.screen.RichTooltip;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public class Widget<W extends Widget<W>> implements IWidget {
  private final List<IWidget> children = new ArrayList<>();
  private String name;
  private Predicate<W> enabledIf = widget -> true;
  private IDrawable[] overlay = {};

  protected W self() { return (W) this; }
  @Override public List<IWidget> getChildren() { return children; }
  @Override public boolean isName(String name) { return name.equals(this.name); }
  public W name(String name) { this.name = name; return self(); }
  /**
   * pos, size, width, background and tooltipBuilder ignore their arguments here, whereas
   * ModularUI's Widget keeps them.
   */
  public W pos(int x, int y) { return self(); }
  public W size(int width, int height) { return self(); }
  public W width(int width) { return self(); }
  public W background(IDrawable... background) { return self(); }
  public W overlay(IDrawable... overlay) { this.overlay = overlay; return self(); }
  public IDrawable[] getOverlay() { return overlay; }
  public W tooltipBuilder(Consumer<RichTooltip> tooltip) { return self(); }
  public W setEnabledIf(Predicate<W> enabledIf) { this.enabledIf = enabledIf; return self(); }
  public boolean isEnabled() { return enabledIf.test(self()); }
}
