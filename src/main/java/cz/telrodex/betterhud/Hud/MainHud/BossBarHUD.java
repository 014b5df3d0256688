/*
 * Gives each player a keyed boss bar whose title carries the HUD images, used in place of the
 * ItemsAdder custom HUD while BOSSBAR_ENABLED is set. The bar is created when the HUD is shown,
 * retitled on each refresh and removed on hide. Every method finds it by the key bossbar-<player
 * name>.
 */
package cz.telrodex.betterhud.Hud.MainHud;

import cz.telrodex.betterhud.BetterHud;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class BossBarHUD {

    public static boolean BOSSBAR_ENABLED = false;

    public static BossBar getBar(Player sender) {
        return Bukkit.getBossBar(new NamespacedKey(BetterHud.getPlugin(), "bossbar-" + sender.getName()));
    }

    public static boolean isEnabled(){
        return BOSSBAR_ENABLED;
    }

    public static void createBossBar(Player sender) {
        NamespacedKey key = new NamespacedKey(BetterHud.getPlugin(), "bossbar-" + sender.getName());
        Bukkit.createBossBar(key, "", BarColor.YELLOW, BarStyle.SOLID);
        // Progress 0 draws the bar with no fill, leaving the title to carry the HUD.
        Bukkit.getBossBar(key).setProgress(0);
        addPlayer(sender);
    }

    public static void addPlayer(Player sender) {
        getBar(sender).addPlayer(sender);
    }

    public static void updateBossBar(Player sender) {
        BossBar bar = getBar(sender);

        // The title is built from the player's slot list as HudUtils' latest refresh for them left
        // it.
        bar.setTitle(MainHUD.getList());
    }

    public static void removeBossBar(Player sender) {
        NamespacedKey key = new NamespacedKey(BetterHud.getPlugin(), "bossbar-" + sender.getName());
        // Players are detached before the keyed bar is dropped from the server.
        Bukkit.getBossBar(key).removeAll();
        Bukkit.removeBossBar(key);
    }
}
