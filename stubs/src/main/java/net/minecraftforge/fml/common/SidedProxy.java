// Stand-in of Forge 1.12.2's @SidedProxy annotation.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {
  String clientSide();
  String serverSide();
}
