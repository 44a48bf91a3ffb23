// Stand-in of ModularUI's IDrawable: anything a widget shows (no renderer here, so it is only a type).
package com.cleanroommc.modularui.api.drawable;

public interface IDrawable {
}
