// Stand-in of Forge 1.12.2's Configuration: typed properties by category, kept in a text file.
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class Configuration {
  private final File file;
  private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

  public Configuration(File file) {
    this.file = file;
    if (file != null && file.exists()) load();
  }

  private void load() {
    String category = null;
    Property listProp = null;
    List<String> items = new ArrayList<>();
    try {
      for (String raw : Files.readAllLines(file.toPath())) {
        String line = raw.trim();
        int eq = line.indexOf('=');
        boolean list = line.endsWith("<");
        // Only B: and S: lines are read; Forge also reads integer and double properties, which are
        // dropped here.
        Property.Type type = line.startsWith("B:") ? Property.Type.BOOLEAN : line.startsWith("S:") ? Property.Type.STRING : null;
        if (listProp != null) {
          if (!line.equals(">")) {
            if (!line.isEmpty()) items.add(line);
          } else {
            listProp.values = items.toArray(new String[0]);
            listProp = null;
          }
        } else if (line.startsWith("#")) continue;
        else if (line.endsWith("{")) category = line.substring(0, line.length() - 1).trim();
        else if (line.equals("}")) category = null;
        else if (category != null && type != null && (list || eq > 2)) {
          String name = list ? line.substring(2, line.length() - 1).trim() : line.substring(2, eq);
          Property prop = new Property(name, type, list, list ? new String[0] : new String[]{line.substring(eq + 1)});
          getCategory(category).properties.put(name, prop);
          if (list) {
            items.clear();
            listProp = prop;
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public ConfigCategory getCategory(String name) { return categories.computeIfAbsent(name, ConfigCategory::new); }

  public Property get(String category, String key, boolean defaultValue, String comment) {
    return get(category, key, Property.Type.BOOLEAN, false, new String[]{Boolean.toString(defaultValue)}, comment);
  }

  public Property get(String category, String key, String[] defaultValues, String comment) {
    return get(category, key, Property.Type.STRING, true, defaultValues, comment);
  }

  private Property get(String category, String key, Property.Type type, boolean list, String[] defaults, String comment) {
    // Category names keep their case here; Forge lowercases them unless set to be case sensitive.
    Map<String, Property> props = getCategory(category).properties;
    Property prop = props.get(key);
    if (prop == null || prop.type != type || prop.list != list || !prop.valid()) {
      props.put(key, prop = new Property(key, type, list, defaults.clone()));
      prop.changed = true;
    }
    prop.defaults = defaults.clone();
    prop.comment = comment;
    return prop;
  }

  public boolean hasChanged() {
    return categories.values().stream().anyMatch(c -> c.properties.values().stream().anyMatch(p -> p.changed));
  }

  public void save() {
    if (file == null) return;
    StringBuilder out = new StringBuilder("# Configuration file\n");
    for (ConfigCategory category : categories.values()) {
      out.append('\n').append(category.name).append(" {\n");
      for (Property prop : category.properties.values()) {
        out.append("\n    # ").append(prop.comment.replace("\n", "\n    # "));
        out.append("\n    ").append(prop.type.name().charAt(0)).append(':').append(prop.name);
        if (prop.list) out.append(" <\n        ").append(String.join("\n        ", prop.values)).append("\n     >\n");
        else out.append('=').append(prop.values[0]).append('\n');
        prop.changed = false;
      }
      out.append("}\n");
    }
    try {
      Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
      Files.writeString(file.toPath(), out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
