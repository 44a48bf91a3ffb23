// Stand-in of Minecraft 1.12.2's client I18n: the game's and the mod's en_us.lang, read from the classpath.
package net.minecraft.client.resources;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class I18n {
  private static final Map<String, String> TABLE = new HashMap<>();

  static {
    try {
      for (String domain : new String[] {"minecraft", "quarryplus"})
      for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets/" + domain + "/lang/en_us.lang"))) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
          for (String line; (line = reader.readLine()) != null; ) {
            int split = line.indexOf('=');
            // Minecraft rewrites %d and %f codes to %s when loading; these values keep them.
            if (!line.startsWith("#") && split > 0) TABLE.put(line.substring(0, split), line.substring(split + 1));
          }
        }
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static String func_135052_a(String key, Object... args) {
    String value = TABLE.get(key);
    if (value == null) return key;
    try {
      return String.format(value, args);
    } catch (IllegalFormatException e) {
      return "Format error: " + value;
    }
  }
}
