// Stand-in of Forge 1.12.2's ForgeChunkManager: tickets per mod and world; every chunk stays loaded here.
package net.minecraftforge.common;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;

public class ForgeChunkManager {
  private static final Map<String, LoadingCallback> callbacks = new HashMap<>();
  private static final Set<Ticket> tickets = new HashSet<>();

  public enum Type { NORMAL, ENTITY }

  public interface LoadingCallback {
    void ticketsLoaded(List<Ticket> tickets, World world);
  }

  public static class Ticket {
    public final World world;
    private final NBTTagCompound modData = new NBTTagCompound();
    private final Set<ChunkPos> requestedChunks = new HashSet<>();

    Ticket(World world) { this.world = world; }
    public NBTTagCompound getModData() { return modData; }
    public Set<ChunkPos> getChunkList() { return Collections.unmodifiableSet(requestedChunks); }
  }

  private static String modId(Object mod) {
    Mod annotation = mod.getClass().getAnnotation(Mod.class);
    if (annotation == null) throw new IllegalArgumentException("Not a mod object: " + mod);
    return annotation.modid();
  }

  /**
   * Callbacks are stored but never called here; Forge calls them with saved tickets when a world
   * loads.
   */
  public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) { callbacks.put(modId(mod), callback); }

  public static Ticket requestTicket(Object mod, World world, Type type) {
    if (!callbacks.containsKey(modId(mod)))
      throw new RuntimeException("The mod " + modId(mod) + " has not registered a LoadingCallback");
    // There is no ticket limit here, so this never gives null; Forge returns null once a mod holds
    // its allowed tickets in a world.
    Ticket ticket = new Ticket(world);
    tickets.add(ticket);
    return ticket;
  }

  public static void releaseTicket(Ticket ticket) {
    if (ticket != null && tickets.remove(ticket)) ticket.requestedChunks.clear();
  }

  public static void forceChunk(Ticket ticket, ChunkPos chunk) {
    if (tickets.contains(ticket)) ticket.requestedChunks.add(chunk);
  }

  public static void unforceChunk(Ticket ticket, ChunkPos chunk) {
    if (ticket != null) ticket.requestedChunks.remove(chunk);
  }
}
