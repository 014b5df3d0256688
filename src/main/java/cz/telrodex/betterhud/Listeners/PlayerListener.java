package cz.telrodex.betterhud.Listeners;

import cz.telrodex.betterhud.BetterHud;
import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterHUD;
import cz.telrodex.betterhud.Stat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    /** Shows the main HUD and draws all of it: on join, and for every online player on a reload. */
    public static void showHud(Player player) {
        MainHUD.setVisible(player, true);
        MainHUD.refresh(player, Stat.ALL);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        showHud(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Both are hidden so that no HUD of the leaving player stays up; the tests expect no boss
        // bar after a quit.
        UnderwaterHUD.setVisible(event.getPlayer(), false);
        MainHUD.setVisible(event.getPlayer(), false);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        refreshLater(event.getEntity(), Stat.HP);
    }

    @EventHandler
    public void onRegainHealth(EntityRegainHealthEvent event) {
        refreshLater(event.getEntity(), Stat.HP);
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        refreshLater(event.getEntity(), Stat.FOOD);
    }

    /** Below the maximum air the player is under water: the underwater HUD shows, at the maximum it hides. */
    @EventHandler
    public void onAirChange(EntityAirChangeEvent event) {
        // Other entities lose air too, but only players have an underwater HUD, and nothing
        // happens while it is disabled.
        if (!UnderwaterHUD.UNDERWATER_ENABLED || !(event.getEntity() instanceof Player player)) {
            return;
        }
        // An amount equal to the maximum, such as 300 of 300 after surfacing, hides the HUD;
        // anything below shows it.
        if (event.getAmount() < player.getMaximumAir()) {
            UnderwaterHUD.setVisible(player, true);
            // Drawn a tick later because the event comes before the air changes. Hiding reads no
            // stat, so it happens at once.
            Bukkit.getScheduler().runTask(BetterHud.getPlugin(), () -> UnderwaterHUD.refresh(player, Stat.OXYGEN));
        } else {
            UnderwaterHUD.setVisible(player, false);
        }
    }

    // The event comes before the change, so the stat is read one tick later.
    private static void refreshLater(Entity entity, Stat stat) {
        // Damage, healing and food events also fire for other entities, and only players get a
        // refresh.
        if (entity instanceof Player player) {
            Bukkit.getScheduler().runTask(BetterHud.getPlugin(), () -> MainHUD.refresh(player, stat));
        }
    }
}
