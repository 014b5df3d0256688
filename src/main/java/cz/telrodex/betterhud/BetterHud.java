/*
 * The plug-in's entry point. On enable it sets the static instance first, because ConfigManager
 * and the listener's scheduled tasks reach the data folder and scheduler through getPlugin(). It
 * then drops cached configs, starts the HUDs, registers the player listener and binds the
 * betterhud executor. setupHuds runs again on each reload, and on disable both HUDs are hidden.
 */
package cz.telrodex.betterhud;

import cz.telrodex.betterhud.Hud.MainHud.BossBarHUD;
import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterHUD;
import cz.telrodex.betterhud.Listeners.PlayerListener;
import cz.telrodex.betterhud.Managers.CommandManager;
import cz.telrodex.betterhud.Managers.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterHud extends JavaPlugin {

    private static BetterHud plugin;

    public static BetterHud getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        plugin = this;
        ConfigManager.reload();
        setupHuds();
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
        getCommand("betterhud").setExecutor(new CommandManager());
    }

    /**
     * Reads the display type and starts both HUDs with their auto-refresh intervals, cancelling the
     * timers of an earlier start.
     */
    public void setupHuds() {
        YamlConfiguration config = ConfigManager.getConfig("config.yml");
        // The constant comes first, so a missing display-type reads as null and leaves the boss
        // bar off. Any value but bossbar does the same.
        BossBarHUD.BOSSBAR_ENABLED = "bossbar".equalsIgnoreCase(config.getString("huds.display-type"));
        // This cancels every task of this plug-in, not only the HUD timers.
        Bukkit.getScheduler().cancelTasks(this);
        MainHUD.init(this, config.getLong("huds.main.auto-refresh.interval"));
        UnderwaterHUD.init(this, config.getLong("huds.underwater.auto-refresh.interval"));
    }

    @Override
    public void onDisable() {
        UnderwaterHUD.hideALL();
        MainHUD.hideALL();
    }
}
