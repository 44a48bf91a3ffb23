// Stand-in of Minecraft 1.12.2's Minecraft: the client; its world and player are the server's.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
  private static Minecraft instance;
  public WorldServer field_71441_e;
  public EntityPlayerMP field_71439_g;
  public GuiScreen field_71462_r;
  public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
  public final File field_71412_D;
  public int field_71443_c = 854, field_71440_d = 480;
  public volatile boolean field_71425_J = true;
  private final Framebuffer framebuffer = new Framebuffer();
  private IntegratedServer server;

  public Minecraft(File gameDir) {
    field_71412_D = gameDir;
    instance = this;
  }

  public static Minecraft func_71410_x() { return instance; }
  public IntegratedServer func_71401_C() { return server; }
  public Framebuffer func_147110_a() { return framebuffer; }
  public void func_71400_g() { field_71425_J = false; }
  /**
   * Unlike Minecraft, the old screen is not closed and the new one is not set up.
   */
  public void func_147108_a(GuiScreen screen) { field_71462_r = screen == null && field_71441_e == null ? new GuiMainMenu() : screen; }

  /**
   * Both names are ignored and no save is read, unlike Minecraft.
   */
  public void func_71371_a(String folderName, String worldName, WorldSettings settings) {
    server = new IntegratedServer(settings);
    field_71441_e = server.func_71218_a(0);
    field_71439_g = new EntityPlayerMP(field_71441_e, new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)), "Player"));
    field_71439_g.func_71033_a(settings.func_77162_e());
    field_71439_g.func_70080_a(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
    server.func_184103_al().func_72377_c(field_71439_g);
    func_147108_a(null);
  }

  /**
   * Minecraft ticks its integrated server on a separate thread, not here.
   */
  public void func_71407_l() {
    if (server != null) server.func_71217_p();
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
  }
}
