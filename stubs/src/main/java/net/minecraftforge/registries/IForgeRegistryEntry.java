// Stand-in of Forge 1.12.2's IForgeRegistryEntry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
  V setRegistryName(ResourceLocation name);
  ResourceLocation getRegistryName();

  @SuppressWarnings("unchecked")
  abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
    private ResourceLocation registryName;

    @Override public final T setRegistryName(ResourceLocation name) {
      if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
      registryName = name;
      return (T) this;
    }
    /**
     * Forge prefixes a name without a domain with the active mod's id; here the name goes to
     * ResourceLocation as it is.
     */
    public final T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
    public final T setRegistryName(String domain, String path) { return setRegistryName(new ResourceLocation(domain, path)); }
    @Override public final ResourceLocation getRegistryName() { return registryName; }
  }
}
