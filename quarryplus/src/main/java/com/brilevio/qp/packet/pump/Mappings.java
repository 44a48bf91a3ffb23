/*
 * Reorders a fluid name within a list according to a Type action. typeAction finds the fluid,
 * computes a target index, removes the fluid, then reinserts it at that index unless the action is
 * Remove. Fluids not in the list leave it untouched. Example: in [a, b, c], Up on c gives target 1
 * and the result [a, c, b].
 */
package com.brilevio.qp.packet.pump;

import java.util.LinkedList;

public final class Mappings {
    private Mappings() {
    }

    public enum Type {
        Remove, Top, Up, Down, Bottom
    }

    public static final class Update {
        private Update() {
        }

        public static void typeAction(LinkedList<String> list, String fluid, Type type) {
            int index = list.indexOf(fluid);
            if (index < 0)
                return;
            int target = switch (type) {
                case Remove -> -1;
                case Top -> 0;
                case Up -> Math.max(0, index - 1);
                case Down -> Math.min(list.size() - 1, index + 1);
                case Bottom -> list.size() - 1;
            };
            // Targets come from positions before removal but are applied after it. This still
            // works because Down and Bottom are capped at size - 1, which after removal is the end
            // of the list; for example, Down on c in [a, b, c] removes c and appends it again.
            list.remove(index);
            if (target >= 0)
                list.add(target, fluid);
        }
    }
}
