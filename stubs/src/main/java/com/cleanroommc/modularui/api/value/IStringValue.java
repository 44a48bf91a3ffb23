// Stand-in of ModularUI's IStringValue: a value a text field shows as text and sets from typed text.
package com.cleanroommc.modularui.api.value;

public interface IStringValue {
  String getStringValue();
  void setStringValue(String value);
}
