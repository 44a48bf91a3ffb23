// Stand-in of Forge 1.12.2's IConfigElement.
package net.minecraftforge.fml.client.config;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Lacks Forge's isDefault, setToDefault, getConfigEntryClass and getArrayEntryClass.
 */
public interface IConfigElement {
  boolean isProperty();
  String getName();
  String getQualifiedName();
  String getLanguageKey();
  String getComment();
  List<IConfigElement> getChildElements();
  ConfigGuiType getType();
  boolean isList();
  boolean isListLengthFixed();
  int getMaxListLength();
  Object getDefault();
  Object[] getDefaults();
  boolean showInGui();
  boolean requiresWorldRestart();
  boolean requiresMcRestart();
  Object get();
  Object[] getList();
  void set(Object value);
  void set(Object[] aVal);
  String[] getValidValues();
  Object getMinValue();
  Object getMaxValue();
  Pattern getValidationPattern();
}
