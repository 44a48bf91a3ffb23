// Stand-in of Minecraft 1.12.2's Entity.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

public abstract class Entity {
  public World field_70170_p;
  public double field_70165_t, field_70163_u, field_70161_v;
  public float field_70177_z, field_70125_A;
  public float field_70130_N = 0.6F, field_70131_O = 1.8F;
  public boolean field_70128_L;
  public int field_70173_aa;
  protected Random field_70146_Z = new Random();
  protected UUID field_96093_i = UUID.randomUUID();

  public Entity(World world) { field_70170_p = world; }

  public UUID func_110124_au() { return field_96093_i; }
  public void func_70106_y() { field_70128_L = true; }
  public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }
  public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
    func_70107_b(x, y, z);
    field_70177_z = yaw;
    field_70125_A = pitch;
  }
  protected void func_70105_a(float width, float height) { field_70130_N = width; field_70131_O = height; }
  public AxisAlignedBB func_174813_aQ() {
    double half = field_70130_N / 2.0D;
    return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half, field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
  }
  public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }
  public EnumFacing func_174811_aO() {
    return new EnumFacing[] {EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.NORTH, EnumFacing.EAST}[(int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3];
  }
  public double func_174818_b(BlockPos pos) { return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v); }
  public double func_70068_e(Entity o) {
    double dx = field_70165_t - o.field_70165_t, dy = field_70163_u - o.field_70163_u, dz = field_70161_v - o.field_70161_v;
    return dx * dx + dy * dy + dz * dz;
  }
  /**
   * Minecraft instead gives a custom name if set, else the translated registered entity name.
   */
  public String func_70005_c_() { return getClass().getSimpleName(); }
  /**
   * Only counts ticks; Minecraft's update also handles fire, water, portals and the void.
   */
  public void func_70071_h_() { field_70173_aa++; }
}
