// Stand-in for the Bukkit API's static entry point (the Minecraft server is not rebuilt here): it hands
// on to the plain Server that the console host sets.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server = new Server();

    public static Server getServer() {
        return server;
    }

    /**
     * This replaces the server at any time, unlike Bukkit, where setting it a second time throws.
     */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    /**
     * This stub ignores the colour, style and flags, which Bukkit's bar keeps and shows.
     */
    public static BossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) {
        BossBar bar = new BossBar(title);
        server.bossBars.put(key, bar);
        return bar;
    }

    public static BossBar getBossBar(NamespacedKey key) {
        return server.bossBars.get(key);
    }

    public static boolean removeBossBar(NamespacedKey key) {
        return server.bossBars.remove(key) != null;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    /** Hands "name args..." to the executor of the command registered under that name or alias. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = server.commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }
}
