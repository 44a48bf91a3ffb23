// Stand-in of ModularUI's DoubleSyncValue.
package com.cleanroommc.modularui.value.sync;

public class DoubleSyncValue extends SyncHandler {
  private final java.util.function.DoubleSupplier getter;

  public DoubleSyncValue(java.util.function.DoubleSupplier getter) { this.getter = getter; }
  @Override public String getStringValue() { return Double.toString(getter.getAsDouble()); }
}
