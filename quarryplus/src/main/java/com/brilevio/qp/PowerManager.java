/*
 * Turns block hardness and enchantment levels into an energy cost and passes energy draws on to a
 * power tile.
 */
package com.brilevio.qp;

import com.brilevio.qp.tile.APowerTile;
import com.brilevio.qp.tile.EnergyUsage;

public final class PowerManager {
    public static final long BREAK_BASE = 10000000L;

    private PowerManager() {
    }

    public static long calcEnergyBreak(float hardness, int fortune, int unbreaking) {
        // Example: hardness 2, fortune 2, unbreaking 1 gives 2 × BREAK_BASE × 2.0 / 2 =
        // 20,000,000; a negative fortune doubles the cost, and negative hardness or unbreaking
        // count as 0.
        double multiplier = fortune < 0 ? 2.0 : 1.0 + 0.5 * fortune;
        return (long) (Math.max(0.0F, hardness) * BREAK_BASE * multiplier / (Math.max(0, unbreaking) + 1));
    }

    public static long useEnergy(APowerTile tile, long amount, EnergyUsage usage) {
        // The same amount is passed twice, with true and the usage tag.
        return tile.useEnergy(amount, amount, true, usage);
    }
}
