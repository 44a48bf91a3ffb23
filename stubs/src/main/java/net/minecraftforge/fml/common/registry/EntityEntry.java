// Stand-in of Forge 1.12.2's EntityEntry.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;

public class EntityEntry extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<EntityEntry> {
  private final Class<? extends Entity> cls;

  /**
   * Takes no name, unlike Forge's EntityEntry(Class, String).
   */
  public EntityEntry(Class<? extends Entity> cls) { this.cls = cls; }
  public Class<? extends Entity> getEntityClass() { return cls; }
}
