// Stand-in of ModularUI's StringSyncValue (one side: reads go to the getter, nothing is written back).
package com.cleanroommc.modularui.value.sync;

import java.util.function.*;

public class StringSyncValue extends SyncHandler {
  private final Supplier<String> getter;

  public StringSyncValue(Supplier<String> getter) { this.getter = getter; }
  public StringSyncValue(Supplier<String> getter, Consumer<String> setter) { this(getter); }
  @Override public String getStringValue() { return getter.get(); }
}
