// Stand-in of ModularUI's Widget: a tree node with name, position, size and display options.
package com.cleanroommc.modularui.widget;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import com.cleanroommc.modularui.api.widget.IWidget;
import com.cleanroommc.modularui.screen.RichTooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class Widget<W extends Widget<W>> implements IWidget {
    private final List<IWidget> children = new ArrayList<>();
    private String name;
    private int x, y, width, height;
    private IDrawable[] background = {}, overlay = {};
    private Consumer<RichTooltip> tooltip;
    private Predicate<W> enabledIf = widget -> true;

    @SuppressWarnings("unchecked")
    protected W self() {
        return (W) this;
    }

    @Override
    public List<IWidget> getChildren() {
        return children;
    }

    @Override
    public boolean isName(String name) {
        return name.equals(this.name);
    }

    public W name(String name) {
        this.name = name;
        return self();
    }

    public W pos(int x, int y) {
        this.x = x;
        this.y = y;
        return self();
    }

    public W size(int width, int height) {
        this.width = width;
        this.height = height;
        return self();
    }

    public W width(int width) {
        this.width = width;
        return self();
    }

    public W background(IDrawable... background) {
        this.background = background;
        return self();
    }

    public W overlay(IDrawable... overlay) {
        this.overlay = overlay;
        return self();
    }

    public W tooltipBuilder(Consumer<RichTooltip> tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    public W setEnabledIf(Predicate<W> enabledIf) {
        this.enabledIf = enabledIf;
        return self();
    }

    public boolean isEnabled() {
        return enabledIf.test(self());
    }
}
