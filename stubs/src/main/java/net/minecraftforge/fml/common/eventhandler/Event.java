// Stand-in of Forge 1.12.2's Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
  private boolean isCanceled;

  public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }
  public boolean isCanceled() { return isCanceled; }

  public void setCanceled(boolean cancel) {
    if (!isCancelable()) throw new UnsupportedOperationException("Not cancelable: " + getClass().getName());
    isCanceled = cancel;
  }
}
