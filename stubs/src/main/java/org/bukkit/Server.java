// Stand-in for the Minecraft server behind the Bukkit API: its boss bars, online players, scheduler,
// plugin manager, console and commands, as plain fields. The console host makes a new one per start.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final Map<NamespacedKey, BossBar> bossBars = new LinkedHashMap<>();
    /** Online players by name. */
    public final Map<String, Player> players = new LinkedHashMap<>();
    /** Commands by name and by alias. */
    public final Map<String, Command> commands = new LinkedHashMap<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
}
