/*
 * Builds one-line status reports, each starting with a check or cross mark, for diagnosing the
 * plugin's setup against ItemsAdder. Each static method reads its source again on every call:
 * ItemsAdder's config.yml, the betterhud items pack files, or this plugin's config.yml. They keep
 * no state of their own, so they can be called in any order.
 */
package cz.telrodex.betterhud.Utils;

import cz.telrodex.betterhud.Managers.ConfigManager;

import dev.lone.itemsadder.api.FontImages.FontImageWrapper;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Debug {

    /**
     * External-host is checked before self-host, so when both are enabled the report says
     * External-host. When neither is enabled, it reports an unknown host.
     */
    public static String checkHost() {
        File IA_FILE = new File("plugins" + File.separator + "ItemsAdder", "config.yml");
        YamlConfiguration IA_CONFIG = YamlConfiguration.loadConfiguration(IA_FILE);

        if (IA_CONFIG.getConfigurationSection("resource-pack").getConfigurationSection("external-host").getBoolean("enabled")) {
            return "&7[&a&l✓&7] &aExternal-host";
        } else if (IA_CONFIG.getConfigurationSection("resource-pack").getConfigurationSection("self-host").getBoolean("enabled")) {
            return "&7[&a&l✓&7] &aSelf-host";
        }
        return "&7[&c&l❌&7] &cUnknown host";
    }


    /**
     * Only tests that better_hud.yml exists in the betterhud items pack folder; its contents are
     * not read.
     */
    public static String findHud() {
        File BH_FILE = new File("plugins" + File.separator + "ItemsAdder" + File.separator + "data" + File.separator + "items_packs" + File.separator + "betterhud", "better_hud.yml");

        if (BH_FILE.exists()) {
            return "&7[&a&l✓&7] &aFile &2better_hud.yml &afound";
        }

        return "&7[&c&l❌&7] &cFile &4better_hud.yml &cnot found";
    }

    /**
     * A hud counts as found only when huds.<hud>.enabled is set and true. A hud whose enabled
     * value is false gets the same not-found line as a hud that is missing.
     */
    public static String checkHud(String hud) {
        File BH_FILE = new File("plugins" + File.separator + "ItemsAdder" + File.separator + "data" + File.separator + "items_packs" + File.separator + "betterhud", "better_hud.yml");

        if (BH_FILE.exists()) {
            YamlConfiguration BH_CONFIG = YamlConfiguration.loadConfiguration(BH_FILE);
            if (!BH_CONFIG.getConfigurationSection("huds").isSet(hud + ".enabled")) {

                return "&7[&c&l❌&7] &cHud &4'" + hud + "' &cnot found";
            }
            if (BH_CONFIG.getConfigurationSection("huds").getConfigurationSection(hud).getBoolean("enabled")) {

                return "&7[&a&l✓&7] &aHud &2'" + hud + "' &afound";
            }
            return "&7[&c&l❌&7] &cHud &4'" + hud + "' &cnot found";

        }

        // When better_hud.yml is absent, the hud name appears without quotes, unlike in the other
        // not-found lines.
        return "&7[&c&l❌&7] &cHud &4" + hud + " &cnot found";

    }

    /**
     * Compares this plugin's huds.display-type with betterhud-display in hud_images.yml, and shows
     * the configured value whether or not they match.
     */
    public static String displaytype() {
        File BH_FILE = new File("plugins" + File.separator + "ItemsAdder" + File.separator + "data" + File.separator + "items_packs" + File.separator + "betterhud", "hud_images.yml");
        YamlConfiguration BH_CONFIG = YamlConfiguration.loadConfiguration(BH_FILE);
        // The match ignores case. A missing hud_images.yml or betterhud-display value is a mismatch.
        if (ConfigManager.getConfig("config.yml").getString("huds.display-type").equalsIgnoreCase(BH_CONFIG.getString("betterhud-display"))) {
            return "&7[&a&l✓&7] &aDisplay type: &2" + ConfigManager.getConfig("config.yml").getString("huds.display-type");
        } else {
            return "&7[&c&l❌&7] &cDisplay type: &4" + ConfigManager.getConfig("config.yml").getString("huds.display-type") + " &cbut configs are not valid! Run &4/bh regenerate";
        }
    }

    /**
     * Looks up the hp, armor, food and thirst entries under hud.icons. It returns at the first one
     * whose font image ItemsAdder does not know, naming that texture.
     */
    public static String checkFontImage(){
        String[] icons = {"hp","armor","food","thirst"};
        boolean isLoaded=true;
        for(String icon : icons){

            String icon_image = ConfigManager.getConfig("config.yml").getConfigurationSection("hud").getConfigurationSection("icons").getString(icon);

            FontImageWrapper image = new FontImageWrapper(icon_image);
            if(!image.exists()) return "&7[&c&l❌&7] &cTexture &4'"+icon_image+"' &cnot found!";
        }
        if(isLoaded) {
            return "&7[&a&l✓&7] &aTextures loaded!";
        }
        return "&7[&c&l❌&7] &cError while checking icon textures.. Check your config.yml";

    }


}
