/*
 * Supplies one shared fake player per server world, built on a fixed GameProfile whose UUID is
 * derived from a constant name. The cache is a WeakHashMap with weak values, so it holds neither
 * the world nor the player strongly. If the cached player has been collected, a new one is created
 * and cached again. Every get moves the returned instance to the target's x + 0.5, y, z + 0.5
 * through func_70107_b, so callers of the same world share and overwrite one position.
 */
package com.brilevio.qp.tile;

import com.mojang.authlib.GameProfile;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayer;

public final class QuarryFakePlayer extends FakePlayer {
    private static final GameProfile PROFILE = new GameProfile(
            UUID.nameUUIDFromBytes("quarryplus:fake_player".getBytes()), "[QuarryPlus]");
    private static final Map<WorldServer, WeakReference<QuarryFakePlayer>> PLAYERS = new WeakHashMap<>();

    private QuarryFakePlayer(WorldServer world) {
        super(world, PROFILE);
    }

    public static QuarryFakePlayer get(WorldServer world, BlockPos target) {
        WeakReference<QuarryFakePlayer> cached = PLAYERS.get(world);
        QuarryFakePlayer player = cached == null ? null : cached.get();
        if (player == null) {
            player = new QuarryFakePlayer(world);
            PLAYERS.put(world, new WeakReference<>(player));
        }
        player.func_70107_b(target.func_177958_n() + 0.5D, target.func_177956_o(), target.func_177952_p() + 0.5D);
        return player;
    }
}
