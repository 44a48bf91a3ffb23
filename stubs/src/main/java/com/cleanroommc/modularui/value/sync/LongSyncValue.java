// Stand-in of ModularUI's LongSyncValue.
package com.cleanroommc.modularui.value.sync;

import java.util.function.LongSupplier;

public class LongSyncValue extends SyncHandler {
    private final LongSupplier getter;

    public LongSyncValue(LongSupplier getter) {
        this.getter = getter;
    }

    public long getLongValue() {
        return getter.getAsLong();
    }

    @Override
    public String getStringValue() {
        return Long.toString(getLongValue());
    }
}
