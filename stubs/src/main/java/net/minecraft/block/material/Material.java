// Stand-in of Minecraft 1.12.2's Material.
package net.minecraft.block.material;

public class Material {
  public static final Material field_151579_a = new Material(false, false, true);
  public static final Material field_151578_c = new Material(false, true, true);
  public static final Material field_151575_d = new Material(false, true, true);
  public static final Material field_151576_e = new Material(false, true, false);
  public static final Material field_151573_f = new Material(false, true, false);
  public static final Material field_151586_h = new Material(true, false, true);
  public static final Material field_151587_i = new Material(true, false, true);
  public static final Material field_151594_q = new Material(false, false, true);

  private final boolean liquid, solid, toolNotRequired;

  /**
   * Minecraft's constructor takes a map color instead, with these traits set through separate
   * calls.
   */
  public Material(boolean liquid, boolean solid, boolean toolNotRequired) { this.liquid = liquid; this.solid = solid; this.toolNotRequired = toolNotRequired; }

  public boolean func_76224_d() { return liquid; }
  public boolean func_76220_a() { return solid; }
  public boolean func_76229_l() { return toolNotRequired; }
}
