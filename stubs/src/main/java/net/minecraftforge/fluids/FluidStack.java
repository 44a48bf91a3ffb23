// Stand-in of Forge 1.12.2's FluidStack: a fluid, an amount and optional NBT; equal when the fluid and tag match.
package net.minecraftforge.fluids;

import java.util.Objects;
import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
  private final Fluid fluid;
  public int amount;
  public NBTTagCompound tag;

  public FluidStack(Fluid fluid, int amount) {
    if (fluid == null || FluidRegistry.getFluid(fluid.getName()) != fluid) throw new IllegalArgumentException("Unregistered fluid " + fluid);
    this.fluid = fluid; this.amount = amount;
  }

  public FluidStack(FluidStack stack, int amount) {
    this(stack.fluid, amount);
    if (stack.tag != null) tag = stack.tag.func_74737_b();
  }

  /**
   * A null tag throws here, while Forge's loadFluidStackFromNBT returns null for it.
   */
  public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
    Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
    if (fluid == null) return null;
    FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
    if (nbt.func_74764_b("Tag")) stack.tag = nbt.func_74775_l("Tag");
    return stack;
  }

  public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
    nbt.func_74778_a("FluidName", fluid.getName());
    nbt.func_74768_a("Amount", amount);
    if (tag != null) nbt.func_74782_a("Tag", tag);
    return nbt;
  }

  public final Fluid getFluid() { return fluid; }
  public String getLocalizedName() { return fluid.getLocalizedName(this); }
  public FluidStack copy() { return new FluidStack(this, amount); }
  public boolean isFluidEqual(FluidStack other) { return other != null && fluid == other.fluid && Objects.equals(tag, other.tag); }

  @Override public final int hashCode() { return 31 * fluid.hashCode() + Objects.hashCode(tag); }
  @Override public final boolean equals(Object o) { return o instanceof FluidStack s && isFluidEqual(s); }
}
