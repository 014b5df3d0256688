/*
 * Tracks which players see the main HUD and shows or hides it through a per-player boss bar or the
 * ItemsAdder custom HUD. It can also refresh every visible player on a timer. setVisible and
 * hideALL keep the visibleHud set and the display in step, while refresh and the timer pass the
 * drawing to HudUtils.
 */
package cz.telrodex.betterhud.Hud.MainHud;

import cz.telrodex.betterhud.Managers.ConfigManager;
import cz.telrodex.betterhud.Stat;
import cz.telrodex.betterhud.Utils.MessageUtils;

import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainHUD implements Runnable {

    private static HashSet<Player> visibleHud = new HashSet<>();

    /**
     * Schedules run every checkInterval ticks, starting at once, only when
     * huds.main.auto-refresh.enabled is true. Otherwise the HUD changes only on explicit refresh
     * calls.
     */
    public static void init(JavaPlugin plugin, long checkInterval){
        if(ConfigManager.getConfig("config.yml").getBoolean("huds.main.auto-refresh.enabled")){
            MainHUD instance = new MainHUD();
            Bukkit.getScheduler().runTaskTimer(plugin, instance, 0, checkInterval);
        }
    }

    public static PlayerCustomHUDWrapper getHud(Player player){
        PlayerHUDsHolderWrapper hud = new PlayerHUDsHolderWrapper(player);
        PlayerCustomHUDWrapper betterhud = new PlayerCustomHUDWrapper(hud, "betterhud:hud");
        // A missing HUD is only reported; the wrapper is still returned to the caller.
        if(!betterhud.exists()){
            Bukkit.getConsoleSender().sendMessage(MessageUtils.colorize("&e[BetterHud] &cCan't find hud! Make sure you have all files in &4items_packs&c up-to date!"));
        }
        return betterhud;
    }

    public static String getList(){
        return HudUtils.getList();
    }

    public static void setVisible(Player player, boolean visible){
        if(visible){
            // A player already in the set is skipped, so a second call does not create another
            // boss bar.
            if(!visibleHud.contains(player)){
                visibleHud.add(player);
                if(BossBarHUD.isEnabled()){
                    BossBarHUD.createBossBar(player);
                } else {
                    getHud(player).setVisible(true);
                }
            }
        } else {
            visibleHud.remove(player);
            if(BossBarHUD.isEnabled()){
                BossBarHUD.removeBossBar(player);
            } else {
                getHud(player).setVisible(false);
            }
        }
    }

    public static void hideALL(){
        // Iterates over a copy because entries are removed from visibleHud inside the loop.
        for (Player target : new HashSet<>(visibleHud)){
            if(BossBarHUD.isEnabled()){
                BossBarHUD.removeBossBar(target);
            } else {
                getHud(target).setVisible(false);
            }
            visibleHud.remove(target);
        }
    }

    public static boolean isVisible(Player player){
        return visibleHud.contains(player);
    }

    public static void refresh(Player player, Stat stat){
        HudUtils.refresh(player, stat);
    }

    @Override
    public void run() {
        // Players are refreshed one after another, each from their own slot list.
        for (Player player : visibleHud){
            HudUtils.refresh(player, Stat.ALL);
        }
    }
}
