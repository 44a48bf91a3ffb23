// Stand-in of Minecraft 1.12.2's PropertyInteger.
package net.minecraft.block.properties;

import java.util.*;
import java.util.stream.IntStream;

public class PropertyInteger extends PropertyHelper<Integer> {
  private final List<Integer> allowed;

  protected PropertyInteger(String name, int min, int max) {
    super(name);
    allowed = IntStream.rangeClosed(min, max).boxed().toList();
  }
  /**
   * Minecraft rejects a negative min or a max not above min.
   */
  public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }
  @Override public Collection<Integer> func_177700_c() { return allowed; }
}
