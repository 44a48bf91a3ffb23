// Stand-in of Forge 1.12.2's EventBus.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

public class EventBus {
  private record Listener(Object owner, Object target, Method method, SubscribeEvent info) { }

  private final List<Listener> listeners = new ArrayList<>();

  public synchronized void register(Object target) {
    if (listeners.stream().anyMatch(l -> l.owner == target)) return;
    boolean isClass = target instanceof Class<?>;
    Class<?> type = isClass ? (Class<?>) target : target.getClass();
    for (Method method : type.getMethods()) {
      SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
      if (info == null || isClass != Modifier.isStatic(method.getModifiers())) continue;
      Class<?>[] params = method.getParameterTypes();
      if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
        throw new IllegalArgumentException("Method " + method + " must take a single Event");
      method.setAccessible(true);
      listeners.add(new Listener(target, isClass ? null : target, method, info));
    }
    listeners.sort(Comparator.comparing(l -> l.info.priority()));
  }

  public synchronized void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

  public boolean post(Event event) {
    List<Listener> snapshot;
    synchronized (this) {
      snapshot = List.copyOf(listeners);
    }
    for (Listener listener : snapshot) {
      if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
      if (event.isCanceled() && !listener.info.receiveCanceled()) continue;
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
    return event.isCancelable() && event.isCanceled();
  }
}
