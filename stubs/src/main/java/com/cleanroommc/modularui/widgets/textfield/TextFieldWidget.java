// Stand-in of ModularUI's TextFieldWidget: a text field bound to a value or to a synced value by key.
package com.cleanroommc.modularui.widgets.textfield;

import com.cleanroommc.modularui.api.value.IStringValue;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;
import com.cleanroommc.modularui.widget.Widget;
import java.util.function.IntSupplier;

public class TextFieldWidget extends Widget<TextFieldWidget> {
  private String syncName;
  private int syncId;

  public TextFieldWidget value(IStringValue value) { return this; }
  public TextFieldWidget syncHandler(String name, int id) { syncName = name; syncId = id; return this; }

  public void bind(PanelSyncManager sync) {
    if (syncName != null && sync.findSyncHandlerNullable(syncName, syncId) == null) throw new IllegalStateException("No sync value " + syncName + ":" + syncId);
  }

  public TextFieldWidget setNumbers(IntSupplier min, IntSupplier max) { return this; }
  public TextFieldWidget setMaxLength(int maxLength) { return this; }
  public TextFieldWidget autoUpdateOnChange(boolean autoUpdateOnChange) { return this; }
}
