package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.telrodex.betterhud.Hud.Stats;

import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class MainHudTest extends ServerTest {

    static final String STATS = "[betterhud:hp][betterhud:VII][betterhud:small_space][betterhud:small_space][betterhud:small_space]"
            + "[betterhud:space][betterhud:armor][betterhud:I][betterhud:II][betterhud:small_space][betterhud:small_space]"
            + "[betterhud:space][betterhud:food][betterhud:IX][betterhud:small_space][betterhud:small_space][betterhud:small_space]";

    static final String[] STAT_CHANGES = {"join Steve", "health Steve 7", "armor Steve 12", "food Steve 9", "tick 1"};

    @Test
    void bossBarTitleShowsIconsAndStatDigits() throws Exception {
        start();
        run(STAT_CHANGES);
        assertEquals("bossbar betterhud:bossbar-steve: " + STATS + "\n", run("show Steve"));
    }

    @Test
    void actionbarFillsTheItemsAdderHud() throws Exception {
        start("display-type: bossbar", "display-type: actionbar");
        run(STAT_CHANGES);
        assertEquals("hud betterhud:hud: " + STATS + "\n", run("show Steve"));
    }

    @Test
    void healthChangeRedrawsOnTheNextTickWithoutAutoRefresh() throws Exception {
        start("enabled: true\n      # Ticks", "enabled: false\n      # Ticks");
        run("join Steve", "health Steve 15");
        assertFalse(run("show Steve").contains("[betterhud:I][betterhud:V]"));
        run("tick 1");
        assertTrue(run("show Steve").contains("[betterhud:I][betterhud:V][betterhud:small_space]"));
    }

    @Test
    void quitRemovesTheBar() throws Exception {
        start();
        String printed = run("join Steve", "tick 1", "quit Steve");
        assertTrue(Bukkit.getServer().bossBars.isEmpty());
        assertFalse(printed.contains("Exception"), printed);
    }

    @Test
    void getStatAddsTheDigitsPaddedWithSpaces() throws Exception {
        start();
        run("join Steve", "health Steve 7");
        Stats.getStat(player("Steve"), "hp");
        assertEquals("[[betterhud:VII], [betterhud:space], [betterhud:space]]",
                new PlayerHUDsHolderWrapper(player("Steve")).huds.get("betterhud:hud").fontImages.toString());
    }
}
