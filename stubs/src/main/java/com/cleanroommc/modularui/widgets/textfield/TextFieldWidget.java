// Stand-in of ModularUI's TextFieldWidget: a text field bound to a value or to a synced value by key; typed text goes to the value.
package com.cleanroommc.modularui.widgets.textfield;

import com.cleanroommc.modularui.api.value.IStringValue;
import com.cleanroommc.modularui.value.sync.PanelSyncManager;
import com.cleanroommc.modularui.widget.Widget;
import java.util.function.IntSupplier;

public class TextFieldWidget extends Widget<TextFieldWidget> {
  private IStringValue value;
  private String syncName;
  private int syncId, maxLength = Integer.MAX_VALUE;
  private IntSupplier min, max;

  public TextFieldWidget value(IStringValue value) { this.value = value; return this; }
  public TextFieldWidget syncHandler(String name, int id) { syncName = name; syncId = id; return this; }

  public void bind(PanelSyncManager sync) {
    if (syncName == null) return;
    value = (IStringValue) sync.findSyncHandlerNullable(syncName, syncId);
    if (value == null) throw new IllegalStateException("No sync value " + syncName + ":" + syncId);
  }

  /** What a player's typing hands on: at most the field's length, and a number field's text within its range. */
  public void type(String text) {
    text = text.substring(0, Math.min(text.length(), maxLength));
    if (min != null) text = Long.toString(Math.max(min.getAsInt(), Math.min(max.getAsInt(), Long.parseLong(text))));
    value.setStringValue(text);
  }

  public TextFieldWidget setNumbers(IntSupplier min, IntSupplier max) { this.min = min; this.max = max; return this; }
  public TextFieldWidget setMaxLength(int maxLength) { this.maxLength = maxLength; return this; }
  public TextFieldWidget autoUpdateOnChange(boolean autoUpdateOnChange) { return this; }
}
