// Stand-in of Minecraft 1.12.2's PropertyInteger.
package net.minecraft.block.properties;

import java.util.*;

public class PropertyInteger extends PropertyHelper<Integer> {
  private final List<Integer> allowed = new ArrayList<>();

  protected PropertyInteger(String name, int min, int max) {
    super(name, Integer.class);
    if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max + " of property " + name);
    for (int i = min; i <= max; i++) allowed.add(i);
  }
  public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }
  @Override public Collection<Integer> func_177700_c() { return allowed; }
}
