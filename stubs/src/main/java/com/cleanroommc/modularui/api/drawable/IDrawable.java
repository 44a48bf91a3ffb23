// Stand-in of ModularUI's IDrawable: anything a widget shows (only a type, nothing is drawn).
package com.cleanroommc.modularui.api.drawable;

public interface IDrawable {}
