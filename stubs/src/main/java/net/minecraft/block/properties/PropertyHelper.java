// Stand-in of Minecraft 1.12.2's PropertyHelper.
package net.minecraft.block.properties;

/**
 * Equality stays identity here, while Minecraft compares properties by name and value class.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
  private final String name;

  protected PropertyHelper(String name) { this.name = name; }
  @Override public String toString() { return name; }
}
