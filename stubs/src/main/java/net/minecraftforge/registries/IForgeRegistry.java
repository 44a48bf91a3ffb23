// Stand-in of Forge 1.12.2's IForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
  void register(V value);
  V getValue(ResourceLocation key);
  Collection<V> getValuesCollection();
  default Iterator<V> iterator() { return getValuesCollection().iterator(); }

  class Simple<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override public synchronized void register(V value) {
      ResourceLocation key = Objects.requireNonNull(value.getRegistryName(), "Can't use a null-name for the registry");
      V old = entries.putIfAbsent(key, value);
      if (old != null && old != value) throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value);
    }
    /**
     * Returns null for an unknown name, while Forge's defaulted registries, such as blocks and
     * items, return their default entry instead.
     */
    @Override public V getValue(ResourceLocation key) { return entries.get(key); }
    @Override public Collection<V> getValuesCollection() { return entries.values(); }
  }
}
