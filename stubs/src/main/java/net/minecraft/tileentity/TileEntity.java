// Stand-in of Minecraft 1.12.2's TileEntity (with the Forge hooks the callers override).
package net.minecraft.tileentity;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntity {
  private static final Map<Class<? extends TileEntity>, ResourceLocation> KEYS = new HashMap<>();
  static {
    KEYS.put(TileEntityChest.class, new ResourceLocation("chest"));
    KEYS.put(TileEntityMobSpawner.class, new ResourceLocation("mob_spawner"));
  }

  protected World field_145850_b;
  protected BlockPos field_174879_c = BlockPos.field_177992_a;
  protected boolean field_145846_f;

  public static void register(ResourceLocation id, Class<? extends TileEntity> clazz) { KEYS.put(clazz, id); }

  public World func_145831_w() { return field_145850_b; }
  public void func_145834_a(World world) { field_145850_b = world; }
  public BlockPos func_174877_v() { return field_174879_c; }
  public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

  public void func_145839_a(NBTTagCompound tag) {
    // Reads only x, y and z; Forge also restores ForgeData and ForgeCaps.
    field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
  }

  public NBTTagCompound func_189515_b(NBTTagCompound tag) {
    ResourceLocation id = KEYS.get(getClass());
    if (id == null) throw new IllegalStateException("Unregistered " + getClass());
    tag.func_74778_a("id", id.toString());
    tag.func_74768_a("x", field_174879_c.func_177958_n());
    tag.func_74768_a("y", field_174879_c.func_177956_o());
    tag.func_74768_a("z", field_174879_c.func_177952_p());
    return tag;
  }

  public void func_70296_d() {
    // Only marks the chunk dirty; Minecraft also updates neighbouring comparators unless the block
    // is air.
    if (field_145850_b != null) field_145850_b.func_175646_b(field_174879_c, this);
  }

  public Block func_145838_q() { return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c(); }

  public boolean func_145837_r() { return field_145846_f; }
  public void func_145843_s() { field_145846_f = true; }
  public void func_145829_t() { field_145846_f = false; }

  public Packet<?> func_189518_D_() { return null; }

  /**
   * Always false here; Forge's TileEntity also answers for capabilities attached by events.
   */
  public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }
  public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
  public void onLoad() { }
  public void onChunkUnload() { }
  public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
    return oldState.func_177230_c() != newState.func_177230_c();
  }
  public AxisAlignedBB getRenderBoundingBox() { return new AxisAlignedBB(field_174879_c); }
}
