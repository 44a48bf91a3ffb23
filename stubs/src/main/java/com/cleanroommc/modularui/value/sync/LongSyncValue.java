// Stand-in of ModularUI's LongSyncValue.
package com.cleanroommc.modularui.value.sync;

public class LongSyncValue extends SyncHandler {
  private final java.util.function.LongSupplier getter;

  public LongSyncValue(java.util.function.LongSupplier getter) { this.getter = getter; }
  public long getLongValue() { return getter.getAsLong(); }
  @Override public String getStringValue() { return Long.toString(getLongValue()); }
}
