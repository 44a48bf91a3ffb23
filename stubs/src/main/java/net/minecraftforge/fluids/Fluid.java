// Stand-in of Forge 1.12.2's Fluid: a named fluid, optionally tied to its block.
package net.minecraftforge.fluids;

import net.minecraft.block.Block;

public class Fluid {
  protected final String fluidName;
  protected Block block;

  public Fluid(String fluidName) { this.fluidName = fluidName.toLowerCase(java.util.Locale.ENGLISH); }
  public Fluid setBlock(Block block) { this.block = block; return this; }
  public Block getBlock() { return block; }
  public final String getName() { return fluidName; }

  public String getLocalizedName(FluidStack stack) {
    String key = "fluid." + fluidName, name = net.minecraft.client.resources.I18n.func_135052_a(key);
    return name.equals(key) ? fluidName : name;
  }
}
