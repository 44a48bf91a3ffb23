// Stand-in of Minecraft 1.12.2's Items.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Unlike vanilla, which looks items up in the registry, these items are created and registered
 * when the class loads. Every registered minecraft block except air and liquids then gets a plain
 * ItemBlock, whatever its vanilla item class would be.
 */
public class Items {
  public static final Item field_190931_a = reg("air", new Item());
  public static final Item field_151039_o = reg("wooden_pickaxe", new ItemPickaxe(Item.ToolMaterial.WOOD));
  public static final Item field_151035_b = reg("iron_pickaxe", new ItemPickaxe(Item.ToolMaterial.IRON));
  public static final Item field_151046_w = reg("diamond_pickaxe", new ItemPickaxe(Item.ToolMaterial.DIAMOND));
  public static final Item field_151044_h = reg("coal", new Item());
  public static final Item field_151042_j = reg("iron_ingot", new Item());
  public static final Item field_151045_i = reg("diamond", new Item());
  public static final Item field_151166_bC = reg("emerald", new Item());
  public static final Item field_151122_aG = reg("book", new Item());
  public static final Item field_151134_bR = reg("enchanted_book", new Item().func_77625_d(1));

  static {
    for (Block block : ForgeRegistries.BLOCKS.getValuesCollection())
      if (block != Blocks.field_150350_a && !(block instanceof net.minecraft.block.BlockLiquid)
          && block.getRegistryName().func_110624_b().equals("minecraft")) block(block);
  }

  private static Item block(Block block) {
    Item item = new ItemBlock(block).setRegistryName(block.getRegistryName());
    ForgeRegistries.ITEMS.register(item);
    return item;
  }

  private static Item reg(String name, Item item) {
    item.setRegistryName(name).func_77655_b(name);
    ForgeRegistries.ITEMS.register(item);
    return item;
  }
}
