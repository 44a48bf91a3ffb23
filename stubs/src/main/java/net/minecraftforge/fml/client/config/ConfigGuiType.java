// Stand-in of Forge 1.12.2's ConfigGuiType.
package net.minecraftforge.fml.client.config;

public enum ConfigGuiType {
  STRING, INTEGER, BOOLEAN, DOUBLE, CONFIG_CATEGORY
}
