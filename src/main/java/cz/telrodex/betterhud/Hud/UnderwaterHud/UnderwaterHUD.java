/*
 * Tracks which players currently see the underwater HUD and shows or hides it in one of two forms.
 * It uses a per-player boss bar when BossBarHUD.isEnabled() is true at call time, and the
 * ItemsAdder custom HUD otherwise. init reads the enabled flags from config.yml and may schedule
 * an instance as a repeating task whose run redraws each visible player through UnderwaterUtils.
 * The visibleHud set is the shared state: setVisible and hideALL change it, and
 * UnderwaterUtils.refresh draws only for players in it.
 */
package cz.telrodex.betterhud.Hud.UnderwaterHud;

import cz.telrodex.betterhud.Hud.MainHud.BossBarHUD;
import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Managers.ConfigManager;
import cz.telrodex.betterhud.Stat;
import cz.telrodex.betterhud.Utils.MessageUtils;

import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UnderwaterHUD implements Runnable {

    /**
     * A player is in this set exactly while a bar or ItemsAdder HUD has been shown for them
     * through setVisible.
     */
    private static HashSet<Player> visibleHud = new HashSet<>();
    public static boolean UNDERWATER_ENABLED;

    public static void init(JavaPlugin plugin, long checkInterval){
        UNDERWATER_ENABLED = ConfigManager.getConfig("config.yml").getBoolean("huds.underwater.enabled");
        if(!UNDERWATER_ENABLED) return;
        if(ConfigManager.getConfig("config.yml").getBoolean("huds.underwater.auto-refresh.enabled")){
            UnderwaterHUD instance = new UnderwaterHUD();
            // Starts with no delay and repeats every checkInterval ticks on the server thread.
            Bukkit.getScheduler().runTaskTimer(plugin, instance, 0L, checkInterval); //auto refresher
        }
    }

    public static PlayerCustomHUDWrapper getHud(Player player) { // get UNDERWATER hud from ia package
        PlayerHUDsHolderWrapper hud = new PlayerHUDsHolderWrapper(player); // get user hud
        PlayerCustomHUDWrapper underwaterHud = new PlayerCustomHUDWrapper(hud, "betterhud:underwater"); // get UNDERWATER hud from ia package
        // A missing HUD is only logged; the wrapper is still returned and used by the caller.
        if (!underwaterHud.exists()) {
            Bukkit.getConsoleSender().sendMessage(MessageUtils.colorize("&e[BetterHud] &cCan't find UNDERWATER hud! Make sure you have all files in &4items_packs&c up-to date!"));
        }
        return underwaterHud;
    }

    public static String getList() {
        return UnderwaterUtils.getList();
    }

    public static void setVisible(Player player, boolean visible) {
        // While the main HUD is hidden, calls change nothing in either direction.
        if (!MainHUD.isVisible(player)) return;

        if (visible) {
            // This check stops a second boss bar from being created under the same key.
            if (!visibleHud.contains(player)) {
                visibleHud.add(player);
                if (BossBarHUD.isEnabled()) {
                    UnderwaterBossBar.createBossBar(player);
                } else {
                    getHud(player).setVisible(true);
                }
            }
        } else if (visibleHud.remove(player)) {
            // Only a shown HUD has a bar or an ItemsAdder HUD to hide.
            // The display mode is read at call time, so the boss bar setting must be the same one
            // used when the HUD was shown.
            if (BossBarHUD.isEnabled()) {
                UnderwaterBossBar.removeBossBar(player);
            } else {
                getHud(player).setVisible(false);
            }
        }
    }

    public static void hideALL() {
        // Loops over a copy because players are removed from visibleHud inside the loop.
        for (Player target : new HashSet<>(visibleHud)) {
            if (BossBarHUD.isEnabled()) {
                UnderwaterBossBar.removeBossBar(target);
            } else {
                getHud(target).setVisible(false);
            }
            visibleHud.remove(target);
        }
    }

    public static boolean isVisible(Player player) {
        return visibleHud.contains(player);
    }

    public static void refresh(Player player, Stat stat) {
        UnderwaterUtils.refresh(player, stat);
    }

    @Override
    public void run() { //auto refresher
        for (Player player : visibleHud) {
            UnderwaterUtils.refresh(player, Stat.ALL);
        }
    }

}
