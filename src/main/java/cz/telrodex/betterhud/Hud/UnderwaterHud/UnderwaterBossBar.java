/*
 * Keeps one Bukkit boss bar per player, used as the underwater HUD display in boss bar mode. Its
 * key is the plugin namespace plus the player's name, so every method finds the same bar while the
 * name stays the same. createBossBar must run before getBar, addPlayer or updateBossBar can find a
 * bar, and removeBossBar detaches all viewers before deleting it.
 */
package cz.telrodex.betterhud.Hud.UnderwaterHud;

import cz.telrodex.betterhud.BetterHud;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class UnderwaterBossBar {

    public static BossBar getBar(Player player) {
        NamespacedKey key = new NamespacedKey(BetterHud.getPlugin(), "UNDERWATERbossbar-" + player.getName());
        return Bukkit.getBossBar(key);
    }

    public static void createBossBar(Player player) {
        NamespacedKey key = new NamespacedKey(BetterHud.getPlugin(), "UNDERWATERbossbar-" + player.getName());
        Bukkit.createBossBar(key, "", BarColor.YELLOW, BarStyle.SOLID);
        // A new bar starts with an empty title and zero progress; updateBossBar fills in the title
        // later.
        Bukkit.getBossBar(key).setProgress(0);
        addPlayer(player);
    }

    public static void addPlayer(Player player) {
        getBar(player).addPlayer(player);
    }

    public static void updateBossBar(Player player) {
        BossBar bar = getBar(player);
        bar.setTitle(UnderwaterHUD.getList());
    }

    public static void removeBossBar(Player player) {
        NamespacedKey key = new NamespacedKey(BetterHud.getPlugin(), "UNDERWATERbossbar-" + player.getName());
        Bukkit.getBossBar(key).removeAll();
        Bukkit.removeBossBar(key);
    }

}
