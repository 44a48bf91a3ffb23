// Stand-in of Forge 1.12.2's Loader: loads one mod class, injects its instance and client proxy, runs its lifecycle.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.fml.common.event.*;

public class Loader {
  private static final Set<String> MODS = new HashSet<>();

  public static boolean isModLoaded(String modid) { return MODS.contains(modid); }

  public static Object load(String className, File gameDir) throws ReflectiveOperationException {
    Class<?> type = Class.forName(className);
    Mod mod = type.getAnnotation(Mod.class);
    if (mod == null) throw new IllegalArgumentException(className + " has no @Mod");
    Object instance = type.getDeclaredConstructor().newInstance();
    MODS.add(mod.modid());
    for (Field field : type.getDeclaredFields()) {
      field.setAccessible(true);
      if (field.isAnnotationPresent(Mod.Instance.class)) field.set(instance, instance);
      SidedProxy proxy = field.getAnnotation(SidedProxy.class);
      // Always builds the clientSide class, whereas Forge picks clientSide or serverSide by the
      // running side.
      if (proxy != null) field.set(instance, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance());
    }
    Object[] events = {new FMLPreInitializationEvent(new File(gameDir, "config"), mod.modid()), new FMLInitializationEvent(), new FMLPostInitializationEvent()};
    for (Object event : events)
      for (Method method : type.getDeclaredMethods())
        if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
          method.invoke(instance, event);
    return instance;
  }
}
