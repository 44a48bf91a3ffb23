/*
 * Reads the mod's settings from a Forge Configuration into an immutable Content snapshot and
 * rebuilds it when the in-game config screen reports a change. load swaps in a file-backed
 * configuration, rebuilds the snapshot and registers an instance on the event bus, after which
 * onConfigChanged rebuilds it again for events carrying this mod's ID. Callers read settings
 * through content(), which returns whichever snapshot sync built last. Before load runs, the
 * static initializer has already synced once against a configuration with no file, so content() is
 * never null.
 */
package com.brilevio.qp;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import scala.Symbol;

public final class Config {
    private static final String GENERAL = "general";
    private static final String DISABLED = "disabled";
    /**
     * Each name becomes a boolean key in the disabled category and a Symbol key in disableMapJ;
     * BlockController and BlockBookMover build their Symbols from the same spellings, so a lookup
     * only works while the two stay identical.
     */
    private static final List<String> SYMBOLS = List.of("WorkbenchPlus", "EnchantMoverFromBook", "ChunkDestroyer",
            "StandalonePump", "FillerPlus", "MiniQuarry", "SpawnerController", "Quarry2", "ModuleVoid",
            "ModuleRepeatTick", "ModuleTorch", "ModuleFuel");
    /**
     * Validation pattern for SpawnerBlacklist entries: lowercase namespace, a colon, then a
     * lowercase path, so minecraft:wither matches while Minecraft:Wither or wither does not.
     */
    private static final Pattern ENTITY_ID = Pattern.compile("[a-z0-9_.-]+:[a-z0-9_./-]+");

    /**
     * Static fields initialize in textual order, and sync reads configuration, so this declaration
     * must stay above content.
     */
    private static Configuration configuration = new Configuration(null);
    private static Content content = sync();

    public record Content(boolean noEnergy, Set<ResourceLocation> spawnerBlacklist, Map<Symbol, Boolean> disableMapJ) {
    }

    public static Content content() {
        return content;
    }

    public static void load(File file) {
        configuration = new Configuration(file);
        content = sync();
        // onConfigChanged is an instance method, so an instance is what gets registered.
        MinecraftForge.EVENT_BUS.register(new Config());
    }

    public static List<IConfigElement> getElements() {
        return List.of(new ConfigElement(configuration.getCategory(GENERAL)),
                new ConfigElement(configuration.getCategory(DISABLED)));
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
        // Change events from other mods leave the snapshot untouched.
        if (QuarryPlusI.MOD_ID.equals(event.getModID())) content = sync();
    }

    private static Content sync() {
        configuration.getCategory(GENERAL).setLanguageKey("qp.config.general");
        configuration.getCategory(DISABLED).setLanguageKey("qp.config.disabled");
        // Each get adds the key with its default and comment when it is absent, which is what
        // marks the configuration as changed.
        boolean noEnergy = configuration.get(GENERAL, "NoEnergy", false,
                "Machines work without drawing energy.").setLanguageKey("qp.config.no_energy").getBoolean();
        String[] blacklist = configuration.get(GENERAL, "SpawnerBlacklist",
                new String[]{"minecraft:ender_dragon", "minecraft:wither"},
                "Entities the spawner controller may not set.")
                .setLanguageKey("qp.config.spawner_blacklist").setValidationPattern(ENTITY_ID).getStringList();
        Map<Symbol, Boolean> disabled = new HashMap<>();
        for (String name : SYMBOLS) {
            disabled.put(Symbol.apply(name), configuration.get(DISABLED, name, false,
                    "Turns off " + name + ".").setRequiresWorldRestart(true).getBoolean());
        }
        // The file is written only when a get added or altered an entry.
        if (configuration.hasChanged()) configuration.save();
        return new Content(noEnergy,
                Arrays.stream(blacklist).map(ResourceLocation::new).collect(Collectors.toUnmodifiableSet()),
                Map.copyOf(disabled));
    }
}
