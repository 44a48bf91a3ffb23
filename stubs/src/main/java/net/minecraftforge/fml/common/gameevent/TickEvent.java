// Stand-in of Forge 1.12.2's TickEvent: START and END of a client tick.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent extends net.minecraftforge.fml.common.eventhandler.Event {
  public final Phase phase;

  public TickEvent(Phase phase) { this.phase = phase; }

  public enum Phase { START, END }

  public static class ClientTickEvent extends TickEvent {
    public ClientTickEvent(Phase phase) { super(phase); }
  }
}
