// Stand-in of Forge 1.12.2's FakePlayer.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

/**
 * None of Forge's FakePlayer overrides exist here, such as its empty per-tick update.
 */
public class FakePlayer extends EntityPlayerMP {
  public FakePlayer(WorldServer world, GameProfile profile) { super(world, profile); }
}
