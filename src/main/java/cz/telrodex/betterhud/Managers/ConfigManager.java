package cz.telrodex.betterhud.Managers;

import cz.telrodex.betterhud.BetterHud;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The plug-in's YAML files, loaded from its data folder by name. A file that is missing there is
 * first saved from the bundled default.
 */
public class ConfigManager {

    private static final HashMap<String, YamlConfiguration> configs = new HashMap<>();

    public static YamlConfiguration getConfig(String name) {
        // The same object is returned until reload, so a set() made by one caller is seen by all.
        return configs.computeIfAbsent(name, ConfigManager::load);
    }

    /** Forgets the loaded files, so that each is read again when next asked for. */
    public static void reload() {
        configs.clear();
    }

    private static YamlConfiguration load(String name) {
        File file = new File(BetterHud.getPlugin().getDataFolder(), name);
        if (!file.exists()) {
            // Called only for a missing file. Bukkit throws if the jar has no resource of that
            // name.
            BetterHud.getPlugin().saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }
}
