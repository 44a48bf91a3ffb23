// Stand-in of Minecraft 1.12.2's PropertyBool.
package net.minecraft.block.properties;

import java.util.*;

public class PropertyBool extends PropertyHelper<Boolean> {
  protected PropertyBool(String name) { super(name); }
  public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }
  @Override public Collection<Boolean> func_177700_c() { return List.of(true, false); }
}
