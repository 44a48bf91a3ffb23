// Stand-in of ModularUI's IntSyncValue (one side: reads go to the getter, nothing is written back).
package com.cleanroommc.modularui.value.sync;

import java.util.function.*;

public class IntSyncValue extends SyncHandler {
  private final IntSupplier getter;

  public IntSyncValue(IntSupplier getter) { this.getter = getter; }
  public IntSyncValue(IntSupplier getter, IntConsumer setter) { this(getter); }
  public int getIntValue() { return getter.getAsInt(); }
  @Override public String getStringValue() { return Integer.toString(getIntValue()); }
}
