// Stand-in of ModularUI's StringSyncValue (one side: reads go to the getter, sets to the setter).
package com.cleanroommc.modularui.value.sync;

import com.cleanroommc.modularui.api.value.IStringValue;
import java.util.function.*;

public class StringSyncValue extends SyncHandler implements IStringValue {
  private final Supplier<String> getter;
  private final Consumer<String> setter;

  public StringSyncValue(Supplier<String> getter) { this(getter, value -> { }); }
  public StringSyncValue(Supplier<String> getter, Consumer<String> setter) { this.getter = getter; this.setter = setter; }
  @Override public String getStringValue() { return getter.get(); }
  @Override public void setStringValue(String value) { setter.accept(value); }
}
