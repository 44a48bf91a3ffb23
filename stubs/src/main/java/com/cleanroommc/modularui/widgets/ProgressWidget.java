// Stand-in of ModularUI's ProgressWidget: a bar filled by a synced fraction.
package com.cleanroommc.modularui.widgets;

import com.cleanroommc.modularui.drawable.UITexture;
import com.cleanroommc.modularui.value.sync.DoubleSyncValue;
import com.cleanroommc.modularui.widget.Widget;

public class ProgressWidget extends Widget<ProgressWidget> {
    private DoubleSyncValue value;
    private UITexture empty, full;
    private int imageSize;

    public ProgressWidget value(DoubleSyncValue value) {
        this.value = value;
        return this;
    }

    public ProgressWidget texture(UITexture empty, UITexture full, int imageSize) {
        this.empty = empty;
        this.full = full;
        this.imageSize = imageSize;
        return this;
    }
}
