// Stand-in of Forge 1.12.2's Capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
  private final String name;

  public Capability(String name) { this.name = name; }
  public String getName() { return name; }
  @SuppressWarnings("unchecked")
  public <R> R cast(T instance) { return (R) instance; }
}
