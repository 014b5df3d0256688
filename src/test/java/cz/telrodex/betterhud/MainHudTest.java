/*
 * Tests the main HUD end to end through console lines. It covers the boss-bar title and the
 * ItemsAdder HUD for set stats, a redraw one tick after a health change with auto-refresh off, and
 * the bar's removal on quit. It also checks what Stats.getStat adds to a player's ItemsAdder HUD.
 */
package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.telrodex.betterhud.Hud.Stats;

import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class MainHudTest extends ServerTest {

    /**
     * Each stat is an icon plus four digit slots (health 7, armor 12, food 9), with space tokens
     * of the default layout between them.
     */
    static final String STATS = "[betterhud:hp][betterhud:VII][betterhud:small_space][betterhud:small_space][betterhud:small_space]"
            + "[betterhud:space][betterhud:armor][betterhud:I][betterhud:II][betterhud:small_space][betterhud:small_space]"
            + "[betterhud:space][betterhud:food][betterhud:IX][betterhud:small_space][betterhud:small_space][betterhud:small_space]";

    /**
     * The last step, tick 1, runs the tasks these changes scheduled, before the HUD is read.
     */
    static final String[] STAT_CHANGES = {"join Steve", "health Steve 7", "armor Steve 12", "food Steve 9", "tick 1"};

    @Test
    void bossBarTitleShowsIconsAndStatDigits() throws Exception {
        start();
        run(STAT_CHANGES);
        assertEquals("bossbar betterhud:bossbar-steve: " + STATS + "\n", run("show Steve"));
    }

    @Test
    void actionbarFillsTheItemsAdderHud() throws Exception {
        // The actionbar type draws into the ItemsAdder HUD betterhud:hud. The hp icon's new offset
        // 4 shows as +4.
        start("display-type: bossbar", "display-type: actionbar", "{icon;betterhud:hp;0}", "{icon;betterhud:hp;4}");
        run(STAT_CHANGES);
        assertEquals("hud betterhud:hud: " + STATS.replace("[betterhud:hp]", "[betterhud:hp+4]") + "\n", run("show Steve"));
    }

    @Test
    void healthChangeRedrawsOnTheNextTickWithoutAutoRefresh() throws Exception {
        // This turns off auto-refresh where the config enables it, so only the event-driven redraw
        // can show the health change.
        start("enabled: true\n      # Ticks", "enabled: false\n      # Ticks");
        run("join Steve", "food Steve 9", "tick 1", "join Alex", "health Steve 15");
        // Before the next tick, 15 health is not yet drawn, because the listener refreshes one
        // tick after the event.
        assertFalse(run("show Steve").contains("[betterhud:I][betterhud:V]"));
        run("tick 1");
        String shown = run("show Steve");
        assertTrue(shown.contains("[betterhud:I][betterhud:V][betterhud:small_space]"), shown);
        // Alex's full refresh in between leaves Steve's own food on his HUD.
        assertTrue(shown.contains("[betterhud:IX][betterhud:small_space]"), shown);
    }

    @Test
    void quitRemovesTheBar() throws Exception {
        start();
        String printed = run("join Steve", "tick 1", "quit Steve");
        // The bar was shown after tick 1, and quitting must remove it without the server printing
        // an exception.
        assertTrue(Bukkit.getServer().bossBars.isEmpty());
        assertFalse(printed.contains("Exception"), printed);
    }

    @Test
    void getStatAddsTheDigitsPaddedWithSpaces() throws Exception {
        start();
        run("join Steve", "health Steve 7");
        Stats.getStat(player("Steve"), "hp");
        run("health Steve 20");
        Stats.getStat(player("Steve"), "hp");
        // The second call appends to the first, with nothing cleared in between. 7 gives VII and
        // two spaces, then 20 gives II, O and one space.
        assertEquals("[[betterhud:VII], [betterhud:space], [betterhud:space], [betterhud:II], [betterhud:O], [betterhud:space]]",
                new PlayerHUDsHolderWrapper(player("Steve")).huds.get("betterhud:hud").fontImages.toString());
    }
}
