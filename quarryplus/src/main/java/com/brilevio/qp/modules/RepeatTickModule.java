/*
 * Module that passes its fixed count to the tile through Repeating.addRepeats. It does nothing for
 * tiles that do not implement Repeating.
 */
package com.brilevio.qp.modules;

import com.brilevio.qp.tile.IModule;

public final class RepeatTickModule implements IModule {
    public interface Repeating {
        void addRepeats(int count);
    }

    private final int count;

    public RepeatTickModule(int count) {
        this.count = count;
    }

    @Override
    public void invoke(Tick tick) {
        if (tick.tile instanceof Repeating repeating)
            repeating.addRepeats(count);
    }
}
