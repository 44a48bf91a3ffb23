// Stand-in of Forge 1.12.2's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
  void register(V value);
  V getValue(ResourceLocation key);
  ResourceLocation getKey(V value);
  boolean containsKey(ResourceLocation key);
  Set<ResourceLocation> getKeys();
  Collection<V> getValuesCollection();

  default java.util.Iterator<V> iterator() { return getValuesCollection().iterator(); }

  class Simple<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override public synchronized void register(V value) {
      ResourceLocation key = value.getRegistryName();
      if (key == null) throw new NullPointerException("Can't use a null-name for the registry, object " + value);
      V old = entries.get(key);
      if (old == value) return;
      if (old != null) throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value);
      entries.put(key, value);
    }
    @Override public V getValue(ResourceLocation key) { return entries.get(key); }
    @Override public ResourceLocation getKey(V value) { return entries.containsValue(value) ? value.getRegistryName() : null; }
    @Override public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }
    @Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }
    @Override public Collection<V> getValuesCollection() { return entries.values(); }
  }
}
