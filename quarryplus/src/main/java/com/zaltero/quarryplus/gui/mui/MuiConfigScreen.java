/*
 * Builds a paged, client-side editor for the mod's configuration entries, using ModularUI. The
 * constructor flattens the nested config elements into an ordered list of entries, each holding
 * its value as editable text. panel() creates widgets for every entry up front, and the shared
 * page field decides which rows are enabled. Edits stay in the entries' text until save() parses
 * every entry. Only if all of them parse does it write them back to the elements and post a
 * config-changed event, so Cancel simply drops the edited text.
 */
package com.zaltero.quarryplus.gui.mui;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.screen.GuiScreenWrapper;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.screen.UISettings;
import com.cleanroommc.modularui.value.StringValue;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.textfield.TextFieldWidget;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.brilevio.qp.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.ConfigGuiType;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class MuiConfigScreen {
    private static final Gson JSON = new Gson();
    /**
     * Rows per page; both the widget layout and save()'s jump to a failing entry divide entry
     * indexes by this.
     */
    private static final int ROWS = 5;
    private final List<Entry> entries = new ArrayList<>();
    private final GuiScreen parent;
    /**
     * Zero-based page index read by every row's setEnabledIf lambda; the arrow buttons keep it
     * within 0..pages()-1.
     */
    private int page;
    /**
     * Message from the last failed save, shown live by a dynamic label.
     */
    private String error = "";

    private MuiConfigScreen(GuiScreen parent) {
        this.parent = parent;
        flatten(Config.getElements(), "");
    }

    /**
     * Wraps the panel in a ModularScreen that reopens its parent on close, and then in a
     * GuiScreenWrapper so it can be shown as a plain GuiScreen.
     */
    public static GuiScreen create(GuiScreen parent) {
        MuiConfigScreen editor = new MuiConfigScreen(parent);
        ModularScreen screen = new ModularScreen("quarryplus", editor.panel())
                .openParentOnClose(true);
        screen.getContext().setSettings(new UISettings());
        return new GuiScreenWrapper(screen);
    }

    /**
     * Walks categories depth-first and collects only property elements, so entry order matches
     * config order. Each category adds its label to the path, for example "General / Mining / ". A
     * category hidden from the GUI is skipped along with all of its children.
     */
    private void flatten(List<IConfigElement> input, String path) {
        for (IConfigElement element : input) {
            if (!element.showInGui()) continue;
            if (element.isProperty()) {
                entries.add(new Entry(element, path));
            } else {
                flatten(element.getChildElements(), path + label(element) + " / ");
            }
        }
    }

    private ModularPanel panel() {
        ModularPanel panel = ModularPanel.defaultPanel("quarryplus_config", 384, 230);
        panel.child(IKey.lang("qp.mui.config.title").asWidget().pos(8, 7).size(280, 12));
        panel.child(IKey.dynamic(() -> (page + 1) + " / " + pages()).asWidget().pos(320, 7).size(56, 12));

        for (int index = 0; index < entries.size(); index++) {
            Entry entry = entries.get(index);
            // For example, index 7 lands on page 1, row 2, at y = 29 + 2 * 28 = 85.
            int entryPage = index / ROWS;
            int y = 29 + (index % ROWS) * 28;
            String label = label(entry.element);
            // A game restart takes precedence over a world restart, so an element needing both
            // shows only " *".
            if (entry.element.requiresMcRestart()) label += " *";
            else if (entry.element.requiresWorldRestart()) label += " **";
            String fullLabel = entry.path + label;
            panel.child(IKey.str(label)
                    .asWidget().pos(8, y + 2).size(156, 22)
                    .tooltipBuilder(tooltip -> tooltip
                            .addLine(IKey.str(fullLabel))
                            .addLine(IKey.str(entry.element.getComment() == null ? "" : entry.element.getComment())))
                    .setEnabledIf(widget -> page == entryPage));
            // Only non-list booleans get a toggle; list booleans and every other type are edited
            // as text.
            if (!entry.element.isList() && entry.element.getType() == ConfigGuiType.BOOLEAN) {
                panel.child(new ButtonWidget<>()
                        .pos(170, y).size(160, 20)
                        .overlay(IKey.lang(() -> Boolean.parseBoolean(entry.value)
                                ? "qp.mui.config.true" : "qp.mui.config.false"))
                        .onMousePressed(button -> {
                            if (button != 0) return false;
                            // Any text that is not "true" (ignoring case) toggles to "true".
                            entry.value = Boolean.toString(!Boolean.parseBoolean(entry.value));
                            return true;
                        })
                        .setEnabledIf(widget -> page == entryPage));
            } else {
                panel.child(new TextFieldWidget()
                        .pos(170, y).size(160, 20)
                        .value(new StringValue.Dynamic(() -> entry.value, value -> entry.value = value))
                        .autoUpdateOnChange(true)
                        .setEnabledIf(widget -> page == entryPage)
                        .tooltipBuilder(tooltip -> tooltip.addLine(IKey.str(entry.element.isList()
                                ? I18n.func_135052_a("qp.mui.config.list_hint")
                                : entry.element.getQualifiedName()))));
            }
            panel.child(new ButtonWidget<>()
                    .pos(334, y).size(45, 20)
                    .overlay(IKey.lang("gui.reset"))
                    .onMousePressed(button -> {
                        if (button != 0) return false;
                        // Resets only the text to the default; nothing is applied until Done.
                        entry.reset();
                        return true;
                    })
                    .setEnabledIf(widget -> page == entryPage));
        }

        panel.child(IKey.dynamic(() -> error).asWidget().pos(8, 168).size(368, 24));
        panel.child(IKey.lang("qp.mui.config.restart_hint")
                .asWidget().pos(8, 193).size(368, 10));
        button(panel, 8, 205, 32, "<", () -> page = Math.max(0, page - 1));
        // With no entries pages() is 1, so this clamps the page to 0.
        button(panel, 44, 205, 32, ">", () -> page = Math.min(pages() - 1, page + 1));
        button(panel, 82, 205, 86, I18n.func_135052_a("qp.mui.config.defaults"),
                () -> entries.forEach(Entry::reset));
        button(panel, 194, 205, 88, I18n.func_135052_a("gui.done"), this::save);
        button(panel, 288, 205, 88, I18n.func_135052_a("gui.cancel"),
                () -> Minecraft.func_71410_x().func_147108_a(parent));
        return panel;
    }

    private int pages() {
        // Ceiling division with a floor of 1: 11 entries give (11 + 4) / 5 = 3 pages, and 0
        // entries still give one page.
        return Math.max(1, (entries.size() + ROWS - 1) / ROWS);
    }

    /**
     * Uses the I18n result only when it differs from the key itself; otherwise the lookup is
     * treated as missing and the raw element name is shown.
     */
    private static String label(IConfigElement element) {
        String language = element.getLanguageKey();
        if (language == null || language.isEmpty()) return element.getName();
        String translated = I18n.func_135052_a(language);
        return translated.equals(language) ? element.getName() : translated;
    }

    private static void button(ModularPanel panel, int x, int y, int width,
                               String label, Runnable action) {
        // The widget name comes from the x position, so every call in panel() uses a different x.
        panel.child(new ButtonWidget<>()
                .name("config_" + x).pos(x, y).size(width, 20)
                .overlay(IKey.str(label))
                .onMousePressed(button -> {
                    if (button != 0) return false;
                    action.run();
                    return true;
                }));
    }

    /**
     * Builds an editor with no parent and first parses every stored value, so an invalid current
     * value throws out of this method. Then, for each list, integer, double and boolean entry, it
     * checks that a nonsense string is rejected. Other scalar types are skipped because they have
     * no format for the nonsense string to break. The finally block puts the real text back
     * whether the parse fails or not.
     */
    static void validateSmokeValues() {
        MuiConfigScreen editor = new MuiConfigScreen(null);
        for (Entry entry : editor.entries) {
            entry.parse();
            String previous = entry.value;
            if (!entry.element.isList() && entry.element.getType() != ConfigGuiType.INTEGER
                    && entry.element.getType() != ConfigGuiType.DOUBLE
                    && entry.element.getType() != ConfigGuiType.BOOLEAN) continue;
            entry.value = "not-a-valid-value";
            boolean rejected = false;
            try {
                entry.parse();
            } catch (RuntimeException expected) {
                rejected = true;
            } finally {
                entry.value = previous;
            }
            if (!rejected) {
                throw new IllegalStateException("Invalid configuration value accepted: " + entry.element.getName());
            }
        }
    }

    /**
     * Two passes: every entry is parsed before any element is set, so one bad value leaves the
     * whole config unchanged. On failure it shows that entry's page and a localized message.
     * parsed lines up index for index with entries, and list results are Object[] arrays, which
     * the second pass casts back.
     */
    private void save() {
        List<Object> parsed = new ArrayList<>();
        for (int index = 0; index < entries.size(); index++) {
            Entry entry = entries.get(index);
            try {
                parsed.add(entry.parse());
            } catch (RuntimeException exception) {
                page = index / ROWS;
                error = label(entry.element) + ": " + exception.getMessage();
                return;
            }
        }
        for (int index = 0; index < entries.size(); index++) {
            IConfigElement element = entries.get(index).element;
            if (element.isList()) element.set((Object[]) parsed.get(index));
            else element.set(parsed.get(index));
        }
        // Tells event listeners that the "quarryplus" configuration changed, after every element
        // has been set.
        MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent(
                "quarryplus", null, false, false));
        Minecraft.func_71410_x().func_147108_a(parent);
    }

    /**
     * Editable text for one property, plus the dot-separated category path used in its tooltip.
     */
    private static final class Entry {
        final IConfigElement element;
        final String path;
        String value;

        Entry(IConfigElement element, String path) {
            this.element = element;
            this.path = path;
            // Lists are held as JSON array text, for example ["a","b"]; scalars as their
            // String.valueOf form.
            value = element.isList() ? JSON.toJson(element.getList()) : String.valueOf(element.get());
        }

        void reset() {
            value = element.isList()
                    ? JSON.toJson(element.getDefaults())
                    : String.valueOf(element.getDefault());
        }

        /**
         * Scalars go straight to scalar(). Lists must parse as a JSON array that meets the
         * fixed-length and maximum-length limits, where a negative maximum means unlimited. Each
         * item must be a primitive and is checked as text by scalar(), so [1, 2.5] in an integer
         * list fails at "2.5".
         */
        Object parse() {
            if (!element.isList()) return scalar(value);
            JsonElement json;
            try {
                json = new JsonParser().parse(value);
            } catch (JsonParseException exception) {
                throw invalid("json_array");
            }
            if (!json.isJsonArray()) throw invalid("json_array");
            JsonArray array = json.getAsJsonArray();
            if (element.isListLengthFixed() && array.size() != element.getDefaults().length) {
                throw invalid("list_length", element.getDefaults().length);
            }
            if (element.getMaxListLength() >= 0 && array.size() > element.getMaxListLength()) {
                throw invalid("list_max_length", element.getMaxListLength());
            }
            Object[] result = new Object[array.size()];
            for (int index = 0; index < array.size(); index++) {
                if (!array.get(index).isJsonPrimitive()) throw invalid("scalar_array");
                result[index] = scalar(array.get(index).getAsString());
            }
            return result;
        }

        /**
         * Converts the text by element type; types other than boolean, integer and double stay as
         * the raw string. Integers and doubles are trimmed first, but the pattern and
         * allowed-value checks use the untrimmed input.
         */
        Object scalar(String input) {
            Object parsed = input;
            if (element.getType() == ConfigGuiType.BOOLEAN) {
                if (!"true".equalsIgnoreCase(input) && !"false".equalsIgnoreCase(input)) {
                    throw invalid("boolean");
                }
                parsed = Boolean.valueOf(input);
            } else if (element.getType() == ConfigGuiType.INTEGER) {
                try {
                    parsed = Integer.valueOf(input.trim());
                } catch (NumberFormatException exception) {
                    throw invalid("integer");
                }
            } else if (element.getType() == ConfigGuiType.DOUBLE) {
                double number;
                try {
                    number = Double.parseDouble(input.trim());
                } catch (NumberFormatException exception) {
                    throw invalid("number");
                }
                // Double.parseDouble accepts "NaN" and "Infinity", so those are rejected here.
                if (!Double.isFinite(number)) throw invalid("number");
                parsed = number;
            }
            if (parsed instanceof Number) {
                double number = ((Number) parsed).doubleValue();
                // Bounds are compared as doubles and applied only when the element reports a
                // Number.
                if (element.getMinValue() instanceof Number
                        && number < ((Number) element.getMinValue()).doubleValue()) {
                    throw invalid("minimum", element.getMinValue());
                }
                if (element.getMaxValue() instanceof Number
                        && number > ((Number) element.getMaxValue()).doubleValue()) {
                    throw invalid("maximum", element.getMaxValue());
                }
            }
            if (element.getValidationPattern() != null
                    && !element.getValidationPattern().matcher(input).matches()) {
                throw invalid("pattern", element.getValidationPattern());
            }
            if (element.getValidValues() != null && element.getValidValues().length > 0
                    && !Arrays.asList(element.getValidValues()).contains(input)) {
                throw invalid("allowed", Arrays.toString(element.getValidValues()));
            }
            return parsed;
        }

        /**
         * The localized message under "qp.mui.config.error." plus the key, with args inserted,
         * becomes the exception message that save() shows.
         */
        private static IllegalArgumentException invalid(String key, Object... args) {
            return new IllegalArgumentException(I18n.func_135052_a("qp.mui.config.error." + key, args));
        }
    }
}
