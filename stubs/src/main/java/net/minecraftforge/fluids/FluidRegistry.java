// Stand-in of Forge 1.12.2's FluidRegistry: water and lava, by name and by block.
package net.minecraftforge.fluids;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class FluidRegistry {
  private static final Map<String, Fluid> fluids = new LinkedHashMap<>();
  public static final Fluid WATER = register(new Fluid("water").setBlock(Blocks.field_150355_j));
  public static final Fluid LAVA = register(new Fluid("lava").setBlock(Blocks.field_150353_l));

  /**
   * Private here, so only water and lava are ever registered, whereas Forge's public registerFluid
   * lets mods add more fluids.
   */
  private static Fluid register(Fluid fluid) { fluids.put(fluid.getName(), fluid); return fluid; }
  public static Fluid getFluid(String name) { return fluids.get(name); }
  public static Map<String, Fluid> getRegisteredFluids() { return Collections.unmodifiableMap(fluids); }

  public static Fluid lookupFluidForBlock(Block block) {
    if (block == Blocks.field_150358_i) return WATER;
    if (block == Blocks.field_150356_k) return LAVA;
    for (Fluid fluid : fluids.values()) if (fluid.getBlock() == block) return fluid;
    return null;
  }
}
