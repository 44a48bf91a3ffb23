// Stand-in of Forge 1.12.2's config Property: values kept as text (one for a scalar), typed on read.
package net.minecraftforge.common.config;

import java.util.Arrays;
import java.util.regex.Pattern;

public class Property {
  /**
   * Only string and boolean types exist here; Forge's Property also has integer, double, colour
   * and mod-id types.
   */
  public enum Type { STRING, BOOLEAN }

  final String name;
  final Type type;
  final boolean list;
  String[] values, defaults, validValues;
  String comment = "", languageKey;
  boolean requiresWorldRestart, requiresMcRestart, listLengthFixed, changed, showInGui = true;
  int maxListLength = -1;
  Number minValue, maxValue;
  Pattern validationPattern;

  Property(String name, Type type, boolean list, String[] values) { this.name = name; this.type = type; this.list = list; this.values = values; }

  boolean valid() { return type != Type.BOOLEAN || Arrays.stream(values).allMatch(v -> v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")); }
  public boolean getBoolean() { return Boolean.parseBoolean(values[0]); }
  public String[] getStringList() { return values.clone(); }

  public void set(String[] newValues) {
    changed |= !Arrays.equals(values, newValues);
    values = newValues.clone();
  }

  public Property setLanguageKey(String key) { languageKey = key; return this; }
  public Property setRequiresWorldRestart(boolean requires) { requiresWorldRestart = requires; return this; }
  public Property setValidationPattern(Pattern pattern) { validationPattern = pattern; return this; }
}
