// Stand-in of ModularUI's ModularUIConfig: the debug flag the screens switch off.
package com.cleanroommc.modularui;

public final class ModularUIConfig {
  public static boolean guiDebugMode;
}
