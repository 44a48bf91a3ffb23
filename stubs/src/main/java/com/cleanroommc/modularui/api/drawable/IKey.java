// Stand-in of ModularUI's IKey: a text resolved when read, lang keys through I18n.
package com.cleanroommc.modularui.api.drawable;

import com.cleanroommc.modularui.widgets.TextWidget;
import java.util.function.Supplier;
import net.minecraft.client.resources.I18n;

@FunctionalInterface
public interface IKey extends IDrawable {
  IKey EMPTY = () -> "";
  String get();
  static IKey str(String text) { return () -> text; }
  static IKey dynamic(Supplier<String> text) { return text::get; }
  static IKey lang(String key) { return () -> I18n.func_135052_a(key); }
  static IKey lang(Supplier<String> key) { return () -> I18n.func_135052_a(key.get()); }
  static IKey lang(Supplier<String> key, Supplier<Object[]> args) { return () -> I18n.func_135052_a(key.get(), args.get()); }
  @SuppressWarnings({"rawtypes", "unchecked"})
  default TextWidget<?> asWidget() { return new TextWidget(this); }
}
