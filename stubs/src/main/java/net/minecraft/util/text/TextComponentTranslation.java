// Stand-in of Minecraft 1.12.2's TextComponentTranslation.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {
  private final String key;
  private final Object[] formatArgs;

  public TextComponentTranslation(String key, Object... args) { this.key = key; this.formatArgs = args; }
  /**
   * Translates through client I18n, unlike the game's server-side translation.
   */
  @Override public String func_150260_c() { return I18n.func_135052_a(key, formatArgs); }
}
