// Stand-in of Forge 1.12.2's Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
  private boolean isCanceled;

  public boolean isCancelable() {
    for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass())
      if (c.isAnnotationPresent(Cancelable.class)) return true;
    return false;
  }

  public boolean isCanceled() { return isCanceled; }

  public void setCanceled(boolean cancel) {
    if (!isCancelable()) throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
    isCanceled = cancel;
  }
}
