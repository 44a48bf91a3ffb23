// Stand-in of ModularUI's UISettings: per-screen settings, here the player access check.
package com.cleanroommc.modularui.screen;

import java.util.function.Predicate;
import net.minecraft.entity.player.EntityPlayer;

public class UISettings {
  private Predicate<EntityPlayer> canInteractWith = player -> true;

  public void canInteractWith(Predicate<EntityPlayer> check) { canInteractWith = check; }
  public boolean canPlayerInteractWithUI(EntityPlayer player) { return canInteractWith.test(player); }
}
