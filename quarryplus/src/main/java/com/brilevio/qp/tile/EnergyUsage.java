/*
 * Labels passed to useEnergy to say which kind of work is drawing the energy.
 */
package com.brilevio.qp.tile;

public enum EnergyUsage {
    BREAK_BLOCK,
    PUMP_FLUID,
    MOVE_HEAD,
    FRAME_BUILD,
    ADV_BREAK_BLOCK,
    ADV_CHECK_BLOCK,
    WORKBENCH,
    BOOKMOVER,
    FILLER,
    PLACER
}
