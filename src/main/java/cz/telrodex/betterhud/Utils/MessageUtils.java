package cz.telrodex.betterhud.Utils;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageUtils {

    /** Turns the & colour codes of a message into chat colours. */
    public static String colorize(String text) {
        // For example "&aHi" becomes "§aHi"; an & before a character that is no code stays as it
        // is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String translatePlaceholders(String text, Player player) {
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
