// Stand-in of Forge 1.12.2's TickEvent: START and END of a client tick.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
  public final Side side;
  public final Phase phase;

  public TickEvent(Side side, Phase phase) {
    this.side = side;
    this.phase = phase;
  }

  public enum Phase { START, END }

  public static class ClientTickEvent extends TickEvent {
    public ClientTickEvent(Phase phase) { super(Side.CLIENT, phase); }
  }
}
