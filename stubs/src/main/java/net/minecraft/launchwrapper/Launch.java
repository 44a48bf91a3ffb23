// Stand-in of LaunchWrapper's Launch: the launch blackboard.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {
  public static Map<String, Object> blackboard = new HashMap<>();
}
