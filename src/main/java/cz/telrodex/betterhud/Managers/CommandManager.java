/*
 * Runs the betterhud command, chosen by its first argument in any case. reload rebuilds configs,
 * layouts and HUDs, then redraws every online player. debug sends one message per Debug check.
 * regenerate copies the bundled ItemsAdder pack files into the pack folder. Anything else,
 * including no argument, sends the usage with the label as typed. reloadErrors is shared with the
 * layout code: reload clears it before rebuilding and reads it afterwards to pick its reply.
 */
package cz.telrodex.betterhud.Managers;

import cz.telrodex.betterhud.BetterHud;
import cz.telrodex.betterhud.Hud.MainHud.HudUtils;
import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterHUD;
import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterUtils;
import cz.telrodex.betterhud.Listeners.PlayerListener;
import cz.telrodex.betterhud.Utils.Debug;
import cz.telrodex.betterhud.Utils.MessageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The /betterhud command: reload, debug and regenerate.
 */
public class CommandManager implements CommandExecutor {

    /** Set by the layout code when it meets a missing icon; reported by reload. */
    public static boolean reloadErrors = false;

    /**
     * The path is relative to the working directory, normally the server folder. File.separator
     * keeps it valid on each OS.
     */
    private static final String PACK_FOLDER = "plugins" + File.separator + "ItemsAdder" + File.separator + "data" + File.separator + "items_packs" + File.separator + "betterhud";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the first word is used and extra arguments are ignored. Lower-casing makes RELOAD
        // work too.
        String subcommand = args.length > 0 ? args[0].toLowerCase() : "";
        switch (subcommand) {
            case "reload" -> reload(sender);
            case "debug" -> debug(sender);
            case "regenerate" -> regenerate(sender);
            default -> send(sender, "&e[BetterHud] &7Usage: &f/" + label + " <reload|debug|regenerate>");
        }
        // Returning true stops Bukkit from also sending the plugin.yml usage. This method already
        // sends its own usage.
        return true;
    }

    private static void send(CommandSender sender, String message) {
        sender.sendMessage(MessageUtils.colorize(message));
    }

    /** Every HUD is hidden with the display type it was shown with, before that type is read again. */
    private static void reload(CommandSender sender) {
        // Cleared before the rebuild, so the reply reflects only errors met during this reload.
        reloadErrors = false;
        ConfigManager.reload();
        UnderwaterHUD.hideALL();
        MainHUD.hideALL();
        BetterHud.getPlugin().setupHuds();
        // The layouts are rebuilt after setupHuds, from the freshly read config. The underwater
        // layout is rebuilt only while that HUD is enabled.
        HudUtils.setupMaps();
        if (UnderwaterHUD.UNDERWATER_ENABLED) {
            UnderwaterUtils.setupMaps();
        }
        // Each online player's main HUD is shown again and drawn in full with the new layout and
        // display type.
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerListener.showHud(player);
        }
        if (reloadErrors) {
            send(sender, "&e[BetterHud] &cReloaded with errors! See the console.");
        } else {
            send(sender, "&e[BetterHud] &aReloaded!");
        }
    }

    private static void debug(CommandSender sender) {
        send(sender, Debug.checkHost());
        send(sender, Debug.findHud());
        // The three HUD ids are checked one by one, and each gives its own line.
        for (String hud : new String[]{"hud", "underwater", "thirst"}) {
            send(sender, Debug.checkHud(hud));
        }
        send(sender, Debug.checkFontImage());
        send(sender, Debug.displaytype());
    }

    /** Writes the bundled item pack into ItemsAdder's items_packs, marked with the display type. */
    private static void regenerate(CommandSender sender) {
        for (String name : new String[]{"better_hud.yml", "hud_images.yml"}) {
            // Each file is parsed and saved again rather than copied byte for byte, so that
            // hud_images.yml can take the extra key. save creates the folder if needed and
            // overwrites an existing file.
            try (Reader bundled = new InputStreamReader(BetterHud.getPlugin().getResource("itemsadder/" + name), StandardCharsets.UTF_8)) {
                YamlConfiguration pack = YamlConfiguration.loadConfiguration(bundled);
                if (name.equals("hud_images.yml")) {
                    // With display-type: actionbar, betterhud-display becomes actionbar in the
                    // written pack.
                    pack.set("betterhud-display", ConfigManager.getConfig("config.yml").getString("huds.display-type"));
                }
                pack.save(new File(PACK_FOLDER, name));
            } catch (IOException e) {
                // A failure leaves any file already written in place, skips the rest and sends no
                // success message.
                throw new UncheckedIOException(e);
            }
        }
        send(sender, "&e[BetterHud] &aWrote &2better_hud.yml &aand &2hud_images.yml &ato &2" + PACK_FOLDER);
    }
}
