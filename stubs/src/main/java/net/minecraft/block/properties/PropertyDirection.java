// Stand-in of Minecraft 1.12.2's PropertyDirection: a facing property.
package net.minecraft.block.properties;

import java.util.*;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyHelper<EnumFacing> {
  protected PropertyDirection(String name) { super(name); }
  public static PropertyDirection func_177714_a(String name) { return new PropertyDirection(name); }
  @Override public Collection<EnumFacing> func_177700_c() { return List.of(EnumFacing.field_82609_l); }
}
