package com.brilevio.qp;

import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.EnergyUsage;

public final class PowerManager {
    /**
     * Energy of one hardness point, before enchantments.
     */
    public static final long BREAK_BASE = 10000000L;

    private PowerManager() {
    }

    /**
     * Hardness times the base; fortune adds half the base cost per level, silk touch (fortune -1)
     * doubles it, and each unbreaking level divides it further.
     */
    public static long calcEnergyBreak(float hardness, int fortune, int unbreaking) {
        double multiplier = fortune < 0 ? 2.0 : 1.0 + 0.5 * fortune;
        return (long) (Math.max(0.0F, hardness) * BREAK_BASE * multiplier / (Math.max(0, unbreaking) + 1));
    }

    public static long useEnergy(APowerTile tile, long amount, EnergyUsage usage) {
        return tile.useEnergy(amount, amount, true, usage);
    }
}
