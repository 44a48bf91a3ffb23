// Stand-in of Minecraft 1.12.2's WorldSettings.
package net.minecraft.world;

public final class WorldSettings {
  private final long seed;
  private final GameType gameType;
  private boolean commandsAllowed;

  /**
   * The mapFeatures, hardcore and type arguments are dropped here, though Minecraft's
   * WorldSettings keeps them.
   */
  public WorldSettings(long seed, GameType gameType, boolean mapFeatures, boolean hardcore, WorldType type) {
    this.seed = seed;
    this.gameType = gameType;
  }
  public WorldSettings func_77166_b() { commandsAllowed = true; return this; }
  public long func_77160_d() { return seed; }
  public GameType func_77162_e() { return gameType; }
}
