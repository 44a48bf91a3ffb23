// Stand-in of Forge 1.12.2's ConfigCategory: named properties in order.
package net.minecraftforge.common.config;

import java.util.*;

public class ConfigCategory {
  final String name;
  final Map<String, Property> properties = new LinkedHashMap<>();
  String languageKey;

  ConfigCategory(String name) { this.name = name; }
  public ConfigCategory setLanguageKey(String key) { languageKey = key; return this; }
}
