// Stand-in of ModularUI's StringValue: plain string values.
package com.cleanroommc.modularui.value;

import com.cleanroommc.modularui.api.value.IStringValue;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StringValue {
    private StringValue() {}

    public static class Dynamic implements IStringValue {
        private final Supplier<String> getter;
        private final Consumer<String> setter;

        public Dynamic(Supplier<String> getter, Consumer<String> setter) {
            this.getter = getter;
            this.setter = setter;
        }

        @Override
        public String getStringValue() {
            return getter.get();
        }
    }
}
