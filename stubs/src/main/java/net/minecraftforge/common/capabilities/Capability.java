// Stand-in of Forge 1.12.2's Capability: an identity token; cast hands the instance back as the asked type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
  @SuppressWarnings("unchecked")
  public <R> R cast(T instance) { return (R) instance; }
}
