// Stand-in of Minecraft 1.12.2's IntegratedServer: starts a flat world (bedrock under three layers of dirt).
package net.minecraft.server.integrated;

import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.*;

public class IntegratedServer extends MinecraftServer {
  public IntegratedServer(WorldSettings settings) {
    super(new WorldServer(settings));
    WorldServer world = func_71218_a(0);
    for (int x = -32; x < 32; x++) for (int z = -32; z < 32; z++) for (int y = 0; y <= 3; y++) world.func_180501_a(new BlockPos(x, y, z), (y == 0 ? Blocks.field_150357_h : Blocks.field_150346_d).func_176223_P(), 2);
  }
}
