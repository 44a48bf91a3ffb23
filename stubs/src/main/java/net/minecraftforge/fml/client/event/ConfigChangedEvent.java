// Stand-in of Forge 1.12.2's ConfigChangedEvent: posted after a config screen changed a mod's config.
package net.minecraftforge.fml.client.event;

public class ConfigChangedEvent extends net.minecraftforge.fml.common.eventhandler.Event {
  public static class OnConfigChangedEvent extends ConfigChangedEvent {
    private final String modID;

    public OnConfigChangedEvent(String modID, String configID, boolean isWorldRunning, boolean requiresMcRestart) { this.modID = modID; }
    public String getModID() { return modID; }
  }
}
