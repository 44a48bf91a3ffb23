// Stand-in of ModularUI's IntSyncValue.
package com.cleanroommc.modularui.value.sync;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public class IntSyncValue extends SyncHandler {
    private final IntSupplier getter;
    private final IntConsumer setter;

    public IntSyncValue(IntSupplier getter) {
        this(getter, null);
    }

    public IntSyncValue(IntSupplier getter, IntConsumer setter) {
        this.getter = getter;
        this.setter = setter;
    }

    public int getIntValue() {
        return getter.getAsInt();
    }

    @Override
    public String getStringValue() {
        return Integer.toString(getIntValue());
    }
}
