// Stand-in of Minecraft 1.12.2's PlayerList: the players logged in to the server.
package net.minecraft.server.management;

import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
  private final List<EntityPlayerMP> players = new ArrayList<>();

  public void func_72377_c(EntityPlayerMP player) {
    players.add(player);
    player.func_71121_q().func_72838_d(player);
  }

  public EntityPlayerMP func_177451_a(UUID id) {
    for (EntityPlayerMP player : players) if (player.func_110124_au().equals(id)) return player;
    return null;
  }
}
