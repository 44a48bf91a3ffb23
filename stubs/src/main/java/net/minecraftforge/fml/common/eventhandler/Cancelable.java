// Stand-in of Forge 1.12.2's Cancelable marker.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {}
