// Stand-in of Minecraft 1.12.2's ResourceLocation.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
  protected final String field_110626_a;
  protected final String field_110625_b;

  public ResourceLocation(String id) {
    int colon = id.indexOf(':');
    // A one-letter namespace such as "a:b" keeps its letter here, while Minecraft's own split
    // gives "minecraft:b".
    field_110626_a = (colon > 0 ? id.substring(0, colon) : "minecraft").toLowerCase(Locale.ROOT);
    field_110625_b = (colon >= 0 ? id.substring(colon + 1) : id).toLowerCase(Locale.ROOT);
  }
  public ResourceLocation(String namespace, String path) {
    field_110626_a = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
    field_110625_b = path.toLowerCase(Locale.ROOT);
  }

  public String func_110624_b() { return field_110626_a; }

  @Override public String toString() { return field_110626_a + ":" + field_110625_b; }
  @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.field_110626_a.equals(field_110626_a) && r.field_110625_b.equals(field_110625_b); }
  @Override public int hashCode() { return 31 * field_110626_a.hashCode() + field_110625_b.hashCode(); }
}
