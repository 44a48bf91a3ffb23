// Stand-in of ModularUI's DoubleSyncValue.
package com.cleanroommc.modularui.value.sync;

import java.util.function.DoubleSupplier;

public class DoubleSyncValue extends SyncHandler {
    private final DoubleSupplier getter;

    public DoubleSyncValue(DoubleSupplier getter) {
        this.getter = getter;
    }

    @Override
    public String getStringValue() {
        return Double.toString(getter.getAsDouble());
    }
}
