/*
 * Module that offers its tile Long.MAX_VALUE energy on each invoke; the NORMAL kind passes limited
 * = true so the tile's maxReceive cap applies, while CREATIVE bypasses that cap and is limited
 * only by free space.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.tile.IModule;

public final class FuelModule implements IModule {
    public enum Kind { NORMAL, CREATIVE }

    public static final Kind Normal = Kind.NORMAL;
    public static final Kind Creative = Kind.CREATIVE;

    private final Kind kind;

    public FuelModule(Kind kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Tick tick) {
        tick.tile.receiveEnergy(Long.MAX_VALUE, false, kind == Kind.NORMAL);
    }
}
