// Stand-in of Forge 1.12.2's ConfigChangedEvent: posted when a config screen has changed a mod's config.
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ConfigChangedEvent extends Event {
  public static class OnConfigChangedEvent extends ConfigChangedEvent {
    private final String modID;

    public OnConfigChangedEvent(String modID, String configID, boolean isWorldRunning, boolean requiresMcRestart) { this.modID = modID; }
    public String getModID() { return modID; }
  }
}
