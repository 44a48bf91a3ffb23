// Stand-in of Forge 1.12.2's ForgeRegistries.
package net.minecraftforge.fml.common.registry;

import java.lang.invoke.MethodHandles;
import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.item.*;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
  public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry.Simple<>();
  public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry.Simple<>();
  public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new IForgeRegistry.Simple<>();
  public static final IForgeRegistry<EntityEntry> ENTITIES = new IForgeRegistry.Simple<>();

  static {
    // Only these three entities are registered, while Forge's ENTITIES holds every vanilla and mod
    // entity.
    ENTITIES.register(new EntityEntry(EntityItem.class).setRegistryName("item"));
    ENTITIES.register(new EntityEntry(EntityXPOrb.class).setRegistryName("xp_orb"));
    ENTITIES.register(new EntityEntry(EntityPig.class).setRegistryName("pig"));
    try {
      for (Class<?> vanilla : new Class<?>[] {Blocks.class, Enchantments.class}) MethodHandles.lookup().ensureInitialized(vanilla);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
