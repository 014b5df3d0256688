// Stand-in for the host server's console (the Minecraft server is not rebuilt here). Run in a server
// folder, the current directory, it loads the plug-in that plugin.yml on the class path names, with
// plugins/<name>/ as its data folder, and reads the commands that the README lists, one a line.
package standin;

import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plug-in from typed lines rather than real players. It fires each event itself and
 * then applies the change whatever the handlers did, where Bukkit would let a handler cancel a
 * cancellable event such as EntityDamageEvent.
 */
public class ServerConsole {

    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        stop();
    }

    /** A new server: ItemsAdder's config.yml written when missing, then the plug-in loaded and enabled. */
    @SuppressWarnings("unchecked")
    public static void start() throws ReflectiveOperationException, IOException {
        Bukkit.setServer(new Server());
        Path itemsAdderConfig = Paths.get("plugins", "ItemsAdder", "config.yml");
        if (!Files.exists(itemsAdderConfig)) {
            Files.createDirectories(itemsAdderConfig.getParent());
            Files.writeString(itemsAdderConfig,
                    "resource-pack:\n  self-host:\n    enabled: true\n  external-host:\n    enabled: false\n");
        }
        Map<String, Object> description = new Yaml().load(ServerConsole.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        commands.forEach((name, settings) -> {
            Command command = new Command();
            // Unlike Bukkit, which also registers each command under a prefix of the plugin's
            // name, this stub keeps only the name and its aliases.
            Bukkit.getServer().commands.put(name.toLowerCase(), command);
            for (Object alias : (List<Object>) settings.getOrDefault("aliases", List.of())) {
                Bukkit.getServer().commands.put(alias.toString().toLowerCase(), command);
            }
        });
        plugin.onEnable();
    }

    public static void stop() {
        plugin.onDisable();
    }

    public static void handle(String line) {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(1));
            return;
        }
        if (words.length > 1 && words[1].startsWith("/")) {
            Bukkit.dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                Player player = new Player(words[1]);
                Bukkit.getServer().players.put(player.getName(), player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player(words[1])));
                Bukkit.getServer().players.remove(words[1]);
            }
            case "health" -> {
                Player player = player(words[1]);
                double health = Double.parseDouble(words[2]);
                Bukkit.getPluginManager().callEvent(health < player.getHealth()
                        ? new EntityDamageEvent(player) : new EntityRegainHealthEvent(player));
                player.setHealth(health);
            }
            case "food" -> {
                Player player = player(words[1]);
                Bukkit.getPluginManager().callEvent(new FoodLevelChangeEvent(player));
                player.setFoodLevel(Integer.parseInt(words[2]));
            }
            case "air" -> {
                Player player = player(words[1]);
                int air = Integer.parseInt(words[2]);
                Bukkit.getPluginManager().callEvent(new EntityAirChangeEvent(player, air));
                player.setRemainingAir(air);
            }
            case "armor" -> player(words[1]).getAttribute(Attribute.GENERIC_ARMOR).setBaseValue(Double.parseDouble(words[2]));
            case "thirst" -> new PlayerCustomHUDWrapper(new PlayerHUDsHolderWrapper(player(words[1])), "betterhud:thirst")
                    .setFloatValue(Float.parseFloat(words[2]));
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    Bukkit.getScheduler().tick();
                }
            }
            case "show" -> {
                Player player = player(words[1]);
                Bukkit.getServer().bossBars.forEach((key, bar) -> {
                    if (bar.getPlayers().contains(player)) {
                        System.out.println("bossbar " + key + ": " + bar.getTitle());
                    }
                });
                new PlayerHUDsHolderWrapper(player).huds.forEach((id, hud) -> {
                    if (hud.visible) {
                        System.out.println("hud " + id + ": " + hud.fontImages.stream().map(Object::toString).collect(Collectors.joining()));
                    }
                });
            }
            default -> System.out.println("Unknown input. Try: join, quit, health, food, air, armor, thirst NAME [V];"
                    + " tick N; show NAME; /COMMAND; NAME /COMMAND; stop");
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getServer().players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name);
        }
        return player;
    }
}
