/*
 * Turns a repeat-module count into a per-tick repetition factor from 1 to 65, and scales a base
 * speed by that factor.
 */
package com.brilevio.qp.modules;

public final class RepeatTickBudget {
    public static final int MAX_MODULES = 64;

    private RepeatTickBudget() {
    }

    public static int repetitions(int repeatModuleCount) {
        return 1 + Math.max(0, Math.min(MAX_MODULES, repeatModuleCount));
    }

    public static int workLimit(int baseSpeed, int repeatModuleCount) {
        // The product is taken in long and then capped, so speed 10 with 3 modules gives 40, while
        // huge speeds saturate at Integer.MAX_VALUE.
        return (int) Math.min(Integer.MAX_VALUE, (long) Math.max(0, baseSpeed) * repetitions(repeatModuleCount));
    }
}
