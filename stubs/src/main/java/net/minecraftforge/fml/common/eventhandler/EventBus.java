// Stand-in of Forge 1.12.2's EventBus: a canceled event reaches no later listener.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus {
  private record Listener(Object owner, Object target, Method method) {}

  private final List<Listener> listeners = new ArrayList<>();

  public synchronized void register(Object target) {
    if (listeners.stream().anyMatch(l -> l.owner == target)) return;
    boolean isClass = target instanceof Class<?>;
    for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
      if (!method.isAnnotationPresent(SubscribeEvent.class) || isClass != Modifier.isStatic(method.getModifiers())) continue;
      if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
        throw new IllegalArgumentException("Method " + method + " must take a single Event");
      method.setAccessible(true);
      listeners.add(new Listener(target, isClass ? null : target, method));
    }
  }

  public synchronized void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

  public boolean post(Event event) {
    List<Listener> snapshot;
    synchronized (this) {
      snapshot = List.copyOf(listeners);
    }
    for (Listener listener : snapshot) {
      // A canceled event skips every later listener, and listeners run in registration order;
      // Forge orders them by priority and still calls listeners marked receiveCanceled.
      if (event.isCanceled() || !listener.method.getParameterTypes()[0].isInstance(event)) continue;
      try {
        listener.method.invoke(listener.target, event);
      } catch (InvocationTargetException e) {
        if (e.getCause() instanceof RuntimeException re) throw re;
        if (e.getCause() instanceof Error err) throw err;
        throw new RuntimeException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return event.isCanceled();
  }
}
