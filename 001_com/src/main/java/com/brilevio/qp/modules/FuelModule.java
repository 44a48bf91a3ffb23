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

    /**
     * The energy is only made pending, so it reaches the buffer on the tile's next update. Normal
     * fuel is held to the receive limit; creative fuel fills whatever room is left.
     */
    @Override
    public void invoke(Tick tick) {
        tick.tile.receiveEnergy(Long.MAX_VALUE, false, kind == Kind.NORMAL);
    }
}
