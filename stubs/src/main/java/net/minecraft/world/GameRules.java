// Stand-in of Minecraft 1.12.2's GameRules.
package net.minecraft.world;

import java.util.*;

public class GameRules {
  /**
   * Only doTileDrops is preset here; Minecraft presets many more rules, such as doMobLoot as true.
   */
  private final Map<String, String> rules = new HashMap<>(Map.of("doTileDrops", "true"));

  public void func_82764_b(String key, String value) { rules.put(key, value); }
  public boolean func_82766_b(String key) { return Boolean.parseBoolean(rules.get(key)); }
}
