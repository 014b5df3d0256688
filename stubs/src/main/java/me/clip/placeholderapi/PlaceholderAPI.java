// Stand-in for PlaceholderAPI: it replaces the player placeholders below with the player's values and
// leaves any other placeholder as it is.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName())
                .replace("%player_health%", String.valueOf(player.getHealth()))
                .replace("%player_food_level%", String.valueOf(player.getFoodLevel()));
    }
}
