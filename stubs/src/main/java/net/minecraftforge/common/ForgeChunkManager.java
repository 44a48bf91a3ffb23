// Stand-in of Forge 1.12.2's ForgeChunkManager: tickets per mod and world; every chunk stays loaded here.
package net.minecraftforge.common;

import java.lang.annotation.Annotation;
import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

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
    private final Set<ChunkPos> requestedChunks = new LinkedHashSet<>();

    Ticket(World world) { this.world = world; }
    public NBTTagCompound getModData() { return modData; }
    public Set<ChunkPos> getChunkList() { return Collections.unmodifiableSet(requestedChunks); }
  }

  private static String modId(Object mod) throws ReflectiveOperationException {
    for (Annotation a : mod.getClass().getAnnotations())
      if (a.annotationType().getSimpleName().equals("Mod")) return (String) a.annotationType().getMethod("modid").invoke(a);
    throw new IllegalArgumentException("Not a mod object: " + mod);
  }

  public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
    try {
      callbacks.put(modId(mod), callback);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static Ticket requestTicket(Object mod, World world, Type type) {
    try {
      if (!callbacks.containsKey(modId(mod)))
        throw new RuntimeException("The mod " + modId(mod) + " has not registered a LoadingCallback with the ForgeChunkManager. Invalid ticket request.");
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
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
