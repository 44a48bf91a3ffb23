// Stand-in of ModularUI's StringValue: plain string values.
package com.cleanroommc.modularui.value;

import com.cleanroommc.modularui.api.value.IStringValue;
import java.util.function.*;

public final class StringValue {
  public record Dynamic(Supplier<String> getter, Consumer<String> setter) implements IStringValue {
    @Override public String getStringValue() { return getter.get(); }
    @Override public void setStringValue(String value) { setter.accept(value); }
  }
}
