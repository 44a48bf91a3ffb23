// Stand-in of ModularUI's StringSyncValue.
package com.cleanroommc.modularui.value.sync;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class StringSyncValue extends SyncHandler {
    private final Supplier<String> getter;
    private final Consumer<String> setter;

    public StringSyncValue(Supplier<String> getter) {
        this(getter, null);
    }

    public StringSyncValue(Supplier<String> getter, Consumer<String> setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public String getStringValue() {
        return getter.get();
    }
}
