// Stand-in of ModularUI's DynamicDrawable: a drawable chosen anew each time it is shown.
package com.cleanroommc.modularui.drawable;

import com.cleanroommc.modularui.api.drawable.IDrawable;
import java.util.function.Supplier;

public record DynamicDrawable(Supplier<IDrawable> drawable) implements IDrawable {}
