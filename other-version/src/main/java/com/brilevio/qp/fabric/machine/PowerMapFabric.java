/*
 * Implements PowerMap by answering every quarry() call with Default.QUARRY.
 */
package com.brilevio.qp.fabric.machine;

import com.brilevio.qp.machine.PowerMap;

public final class PowerMapFabric implements PowerMap {

    @Override
    public Quarry quarry() {
        return Default.QUARRY;
    }
}
