// Stand-in of ModularUI's TextFieldWidget: a text field bound to a value or to a synced value by key.
package com.cleanroommc.modularui.widgets.textfield;

import com.cleanroommc.modularui.api.value.IStringValue;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;
import com.cleanroommc.modularui.widget.Widget;

import java.util.List;
import java.util.function.IntSupplier;

public class TextFieldWidget extends Widget<TextFieldWidget> {
    private IStringValue value;
    private List<Object> syncKey;
    private IntSupplier min, max;
    private int maxLength = 32;
    private boolean autoUpdateOnChange;

    public TextFieldWidget value(IStringValue value) {
        this.value = value;
        return this;
    }

    public TextFieldWidget syncHandler(String name, int id) {
        syncKey = List.of(name, id);
        return this;
    }

    public void bind(PanelSyncManager sync) {
        if (syncKey == null) return;
        value = sync.findSyncHandlerNullable((String) syncKey.get(0), (Integer) syncKey.get(1));
        if (value == null) throw new IllegalStateException("No sync value " + syncKey);
    }

    public TextFieldWidget setNumbers(IntSupplier min, IntSupplier max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public TextFieldWidget setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public TextFieldWidget autoUpdateOnChange(boolean autoUpdateOnChange) {
        this.autoUpdateOnChange = autoUpdateOnChange;
        return this;
    }
}
