// Stand-in of Minecraft 1.12.2's PropertyDirection: a facing property.
package net.minecraft.block.properties;

import java.util.*;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyHelper<EnumFacing> {
  private final List<EnumFacing> allowed;

  protected PropertyDirection(String name, Collection<EnumFacing> values) {
    super(name, EnumFacing.class);
    allowed = List.copyOf(values);
  }
  public static PropertyDirection func_177714_a(String name) { return new PropertyDirection(name, Arrays.asList(EnumFacing.values())); }
  @Override public Collection<EnumFacing> func_177700_c() { return allowed; }
}
