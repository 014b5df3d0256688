// Stand-in for ItemsAdder's PlayerHUDsHolderWrapper: a player's HUDs, by id. The state is kept per
// player, so that every new wrapper for the same player sees it.
package dev.lone.itemsadder.api.FontImages;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;

public class PlayerHUDsHolderWrapper {
    private static final Map<Player, Map<String, PlayerCustomHUDWrapper.State>> PLAYERS = new WeakHashMap<>();

    /** The player's HUDs by id; the console host lists the visible ones. */
    public final Map<String, PlayerCustomHUDWrapper.State> huds;

    public PlayerHUDsHolderWrapper(Player player) {
        huds = PLAYERS.computeIfAbsent(player, key -> new LinkedHashMap<>());
    }
}
