// Stand-in of Forge 1.12.2's ConfigElement: a category or a property seen by a config screen.
package net.minecraftforge.common.config;

import java.util.*;
import java.util.regex.Pattern;
import net.minecraftforge.fml.client.config.*;

public class ConfigElement implements IConfigElement {
  private final ConfigCategory category;
  private final Property prop;

  public ConfigElement(ConfigCategory category) { this.category = category; this.prop = null; }
  public ConfigElement(Property prop) { this.category = null; this.prop = prop; }

  public boolean isProperty() { return prop != null; }
  public String getName() { return prop != null ? prop.name : category.name; }
  /**
   * This is the same as the plain name here; Forge gives a category its dotted path from the top
   * category.
   */
  public String getQualifiedName() { return getName(); }
  public String getLanguageKey() { return prop != null ? prop.languageKey : category.languageKey; }
  /**
   * Only prop is read, and it is null for a category element; Forge gives a category its own
   * comment.
   */
  public String getComment() { return prop.comment; }
  public List<IConfigElement> getChildElements() {
    return prop != null ? null : category.properties.values().stream().<IConfigElement>map(ConfigElement::new).toList();
  }
  public ConfigGuiType getType() { return prop != null ? ConfigGuiType.valueOf(prop.type.name()) : ConfigGuiType.CONFIG_CATEGORY; }
  public boolean isList() { return prop != null && prop.list; }
  public boolean isListLengthFixed() { return prop.listLengthFixed; }
  public int getMaxListLength() { return prop.maxListLength; }
  public Object getDefault() { return typed(prop.defaults[0]); }
  public Object[] getDefaults() { return Arrays.stream(prop.defaults).map(this::typed).toArray(); }
  public boolean showInGui() { return prop == null || prop.showInGui; }
  public boolean requiresWorldRestart() { return prop.requiresWorldRestart; }
  public boolean requiresMcRestart() { return prop.requiresMcRestart; }
  public Object get() { return typed(prop.values[0]); }
  public Object[] getList() { return Arrays.stream(prop.values).map(this::typed).toArray(); }
  public void set(Object value) { prop.set(new String[]{String.valueOf(value)}); }
  public void set(Object[] aVal) { prop.set(Arrays.stream(aVal).map(String::valueOf).toArray(String[]::new)); }
  public String[] getValidValues() { return prop.validValues; }
  public Object getMinValue() { return prop.minValue; }
  public Object getMaxValue() { return prop.maxValue; }
  public Pattern getValidationPattern() { return prop.validationPattern; }

  private Object typed(String text) { return prop.type == Property.Type.BOOLEAN ? (Object) Boolean.valueOf(text) : text; }
}
