// Stand-in of ModularUI's IntSyncValue (one side: reads go to the getter, sets to the setter).
package com.cleanroommc.modularui.value.sync;

import com.cleanroommc.modularui.api.value.IStringValue;
import java.util.function.*;

public class IntSyncValue extends SyncHandler implements IStringValue {
  private final IntSupplier getter;
  private final IntConsumer setter;

  public IntSyncValue(IntSupplier getter) { this(getter, value -> { }); }
  public IntSyncValue(IntSupplier getter, IntConsumer setter) { this.getter = getter; this.setter = setter; }
  public int getIntValue() { return getter.getAsInt(); }
  @Override public String getStringValue() { return Integer.toString(getIntValue()); }
  @Override public void setStringValue(String value) { setter.accept(Integer.parseInt(value)); }
}
