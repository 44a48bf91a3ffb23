// Stand-in of Minecraft 1.12.2's World.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.*;
import net.minecraft.network.play.server.SPacketBlockChange;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.chunk.Chunk;

public abstract class World implements IBlockAccess {
  public boolean field_72995_K;
  public final Random field_73012_v = new Random();
  public final List<Entity> field_72996_f = new ArrayList<>();
  public final List<TileEntity> field_175730_i = new ArrayList<>();
  public final List<EntityPlayer> field_73010_i = new ArrayList<>();
  private final Map<BlockPos, IBlockState> states = new HashMap<>();
  private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
  private final Set<ChunkPos> modifiedChunks = new HashSet<>();
  private final GameRules gameRules = new GameRules();
  private long totalTime;

  public boolean func_189509_E(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256; }
  @Override public IBlockState func_180495_p(BlockPos pos) { return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
  @Override public boolean func_175623_d(BlockPos pos) {
    IBlockState state = func_180495_p(pos);
    return state.func_177230_c().isAir(state, this, pos);
  }
  /**
   * Any position inside build height counts as loaded here, where Minecraft also needs its chunk
   * to be loaded.
   */
  public boolean func_175667_e(BlockPos pos) { return !func_189509_E(pos); }
  public Chunk func_72964_e(int x, int z) { return new Chunk(this, x, z); }

  public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
  public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

  public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
    IBlockState old = func_180495_p(pos);
    if (func_189509_E(pos) || old == state) return false;
    Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
    if (state.func_185904_a() == Material.field_151579_a) states.remove(pos);
    else states.put(pos, state);
    if (oldBlock != block) oldBlock.func_180663_b(this, pos, old);
    TileEntity te = tiles.get(pos);
    if (te != null && te.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
    if (oldBlock != block) block.func_176213_c(this, pos, state);
    if (func_180495_p(pos) != state) return true;
    if (block.hasTileEntity(state) && tiles.get(pos) == null) func_175690_a(pos, block.createTileEntity(this, state));
    modifiedChunks.add(new ChunkPos(pos));
    if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
    if ((flags & 1) != 0) func_175685_c(pos, block, true);
    return true;
  }

  public void func_184138_a(BlockPos pos, IBlockState old, IBlockState now, int flags) {
    // The change goes out at once to every player in the world, where Minecraft queues it for the
    // players watching that chunk.
    for (EntityPlayer p : field_73010_i) if (p instanceof EntityPlayerMP mp) mp.field_71135_a.func_147359_a(new SPacketBlockChange(this, pos));
  }

  public void func_175685_c(BlockPos pos, Block from, boolean updateObservers) {
    // updateObservers is ignored and faces follow that array's order, where Minecraft goes west,
    // east, down, up, north, south and also updates observers when asked.
    for (EnumFacing facing : EnumFacing.field_82609_l) func_190524_a(pos.func_177972_a(facing), from, pos);
  }
  public void func_190524_a(BlockPos pos, Block from, BlockPos fromPos) { func_180495_p(pos).func_189546_a(this, pos, from, fromPos); }

  @Override public TileEntity func_175625_s(BlockPos pos) {
    TileEntity te = tiles.get(pos);
    return te == null || te.func_145837_r() ? null : te;
  }

  public void func_175690_a(BlockPos pos, TileEntity te) {
    if (te == null) return;
    func_175713_t(pos);
    te.func_145834_a(this);
    te.func_174878_a(pos);
    te.func_145829_t();
    tiles.put(pos, te);
    if (te instanceof ITickable) field_175730_i.add(te);
    te.onLoad();
  }

  public void func_175713_t(BlockPos pos) {
    TileEntity te = tiles.remove(pos);
    if (te != null) {
      te.func_145843_s();
      field_175730_i.remove(te);
    }
  }

  public void func_175646_b(BlockPos pos, TileEntity te) { modifiedChunks.add(new ChunkPos(pos)); }

  public boolean func_175640_z(BlockPos pos) { return func_175687_A(pos) > 0; }
  public int func_175687_A(BlockPos pos) {
    int max = 0;
    // Only weak power is read from each neighbour; Minecraft reads strong power through a
    // conducting neighbour, such as a solid block.
    for (EnumFacing f : EnumFacing.field_82609_l) max = Math.max(max, func_180495_p(pos.func_177972_a(f)).func_185911_a(this, pos.func_177972_a(f), f));
    return max;
  }

  public int func_175642_b(EnumSkyBlock type, BlockPos pos) {
    if (type == EnumSkyBlock.BLOCK) return func_180495_p(pos).func_185906_d();
    for (int y = pos.func_177956_o() + 1; y < 256; y++)
      if (func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185904_a().func_76220_a()) return 0;
    return type.field_77198_c;
  }

  public boolean func_72838_d(Entity entity) {
    entity.field_70170_p = this;
    if (entity instanceof EntityPlayer player) field_73010_i.add(player);
    return field_72996_f.add(entity);
  }

  /**
   * Spectators are included here; Minecraft's two-argument form leaves out spectating players.
   */
  public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) { return func_175647_a(type, box, e -> true); }
  public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
    List<T> found = new ArrayList<>();
    for (Entity e : field_72996_f)
      if (type.isInstance(e) && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box) && filter.test(type.cast(e))) found.add(type.cast(e));
    return found;
  }

  public boolean canMineBlockBody(EntityPlayer player, BlockPos pos) { return !func_189509_E(pos); }
  public GameRules func_82736_K() { return gameRules; }
  public long func_82737_E() { return totalTime; }
  public void func_82738_a(long time) { totalTime = time; }

  public void func_72835_b() {
    totalTime++;
    // Tile entities tick before entities here; Minecraft updates entities first.
    for (TileEntity te : List.copyOf(field_175730_i)) if (!te.func_145837_r()) ((ITickable) te).func_73660_a();
    for (Entity e : List.copyOf(field_72996_f)) {
      if (!e.field_70128_L) e.func_70071_h_();
      if (e.field_70128_L) {
        field_72996_f.remove(e);
        field_73010_i.remove(e);
      }
    }
  }
}
