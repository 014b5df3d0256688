/*
 * Drives the betterhud command through the console host and compares the printed replies, which
 * appear without colour codes. regenerate must write the pack carrying the configured display
 * type. debug must report failed checks until the pack exists. reload must move a player's HUD to
 * a changed display type and flag a missing icon until the config is mended. A missing or unknown
 * subcommand must give the usage.
 */
package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    /**
     * This is the same folder as CommandManager's pack folder, under the working directory that
     * ServerTest empties first.
     */
    static final Path PACK = Paths.get("plugins", "ItemsAdder", "data", "items_packs", "betterhud");

    @Test
    void regenerateWritesThePackWithTheDisplayType() throws Exception {
        // The edits are (old, new) pairs in the bundled config.yml, whose default display type is
        // bossbar. Here it becomes actionbar.
        start("display-type: bossbar", "display-type: actionbar");
        assertTrue(run("/bh regenerate").contains("Wrote better_hud.yml and hud_images.yml"));
        assertTrue(Files.exists(PACK.resolve("better_hud.yml")));
        assertEquals("actionbar", YamlConfiguration.loadConfiguration(PACK.resolve("hud_images.yml").toFile()).getString("betterhud-display"));
    }

    @Test
    void debugReportsEachCheck() throws Exception {
        start();
        String before = run("/bh debug");
        // Before regenerate no pack file exists, so the file check fails and the display line
        // points to regenerate.
        assertTrue(before.contains("[❌] File better_hud.yml not found"), before);
        assertTrue(before.contains("configs are not valid! Run /bh regenerate"), before);
        run("/bh regenerate");
        String after = run("/bh debug");
        // split yields one piece more than there are [✓] marks, so subtracting 1 counts them.
        // Seven checks pass here.
        assertEquals(7, after.split("\\[✓]").length - 1, after);
        assertFalse(after.contains("❌"), after);
    }

    @Test
    void reloadByAPlayerMovesTheHudToTheNewDisplayType() throws Exception {
        start();
        run("/bh regenerate", "join Steve", "tick 1");
        editConfig("display-type: bossbar", "display-type: actionbar");
        // The command runs as Steve, so the reply is printed with his name in front.
        assertEquals("[Steve] [BetterHud] Reloaded!\n", run("Steve /bh reload"));
        // Switching to actionbar must leave no boss bar behind from before the reload.
        assertTrue(Bukkit.getServer().bossBars.isEmpty());
        // At the default 20 health, the digit slots read II and O after the hp icon.
        assertTrue(run("show Steve").startsWith("hud betterhud:hud: [betterhud:hp][betterhud:II][betterhud:O]"));
        // The pack was regenerated under bossbar, and debug still calls it not valid after the
        // switch.
        assertTrue(run("/bh debug").contains("Display type: actionbar but configs are not valid!"));
    }

    @Test
    void reloadReportsAMissingIconUntilTheConfigIsMended() throws Exception {
        start();
        run("/bh regenerate");
        // No pack declares betterhud:nope, so rebuilding the layout flags reloadErrors.
        editConfig("{icon;betterhud:hp;0}", "{icon;betterhud:nope;0}");
        String printed = run("/bh reload");
        assertTrue(printed.contains("Icon betterhud:nope doesn't exist!"), printed);
        assertTrue(printed.endsWith("[BetterHud] Reloaded with errors! See the console.\n"), printed);
        editConfig("{icon;betterhud:nope;0}", "{icon;betterhud:hp;0}");
        // Once the config is mended, the next reload reports no error, because reload clears the
        // flag first.
        assertEquals("[BetterHud] Reloaded!\n", run("/bh reload"));
    }

    @Test
    void noOrUnknownSubcommandGivesTheUsage() throws Exception {
        start();
        assertEquals("[BetterHud] Usage: /bh <reload|debug|regenerate>\n", run("/bh"));
        // The usage echoes the label as typed, whether the bh alias or the full name.
        assertEquals("[BetterHud] Usage: /betterhud <reload|debug|regenerate>\n", run("/betterhud nope"));
    }
}
