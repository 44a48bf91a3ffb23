// Stand-in of ModularUI's RichTooltip: the lines a tooltip builder adds.
package com.cleanroommc.modularui.screen;

import com.cleanroommc.modularui.api.drawable.IKey;

import java.util.ArrayList;
import java.util.List;

public class RichTooltip {
    private final List<IKey> lines = new ArrayList<>();

    public RichTooltip addLine(IKey line) {
        lines.add(line);
        return this;
    }
}
