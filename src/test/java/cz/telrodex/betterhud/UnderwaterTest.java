/*
 * Tests the underwater HUD and its layout code. Diving below the maximum air shows an oxygen bar
 * whose digit is the bubble count, and reaching the maximum removes it. The actionbar type uses
 * the betterhud:underwater HUD, and a disabled HUD never shows. Bubble counts are checked for set
 * air values. The oxygen token's slots are checked with their offsets, filled by one- or two-digit
 * numbers.
 */
package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.telrodex.betterhud.Hud.UnderwaterHud.UnderwaterUtils;
import cz.telrodex.betterhud.Managers.ConfigManager;

import org.junit.jupiter.api.Test;

class UnderwaterTest extends ServerTest {

    @Test
    void divingShowsTheOxygenBarAndSurfacingRemovesIt() throws Exception {
        start();
        // 150 is below the maximum of 300, so the listener shows the HUD and schedules a redraw,
        // which tick 1 runs. 150 air is 5 bubbles.
        run("join Steve", "air Steve 150", "tick 1");
        assertTrue(run("show Steve").matches("(?s).*underwaterbossbar-steve: .*\\[betterhud:oxygen_V]\\[betterhud:small_space].*"));
        // 20 air leaves one bubble.
        run("air Steve 20", "tick 1");
        assertTrue(run("show Steve").matches("(?s).*underwaterbossbar-steve: .*\\[betterhud:oxygen_I]\\[betterhud:small_space].*"));
        // No tick is needed here: at the maximum, the HUD is hidden inside the event itself, while
        // the main boss bar stays.
        String shown = run("air Steve 300", "show Steve");
        assertFalse(shown.contains("underwater"), shown);
        assertTrue(shown.startsWith("bossbar betterhud:bossbar-steve: "), shown);
    }

    @Test
    void actionbarDivingShowsTheUnderwaterHud() throws Exception {
        // The oxygen token's -3 applies to its digit slot, giving oxygen_V-3.
        start("display-type: bossbar", "display-type: actionbar", "{oxygen;0}", "{oxygen;-3}");
        run("join Steve", "air Steve 150", "tick 1");
        assertTrue(run("show Steve").contains("hud betterhud:underwater: [betterhud:oxygen][betterhud:oxygen_V-3]"));
        assertFalse(run("air Steve 300", "show Steve").contains("underwater"));
    }

    @Test
    void disabledUnderwaterHudNeverShows() throws Exception {
        start("underwater:\n    enabled: true", "underwater:\n    enabled: false");
        // Even after 21 ticks no underwater HUD appears, since the listener returns at once while
        // the HUD is disabled.
        assertFalse(run("join Steve", "air Steve 150", "tick 21", "show Steve").contains("underwater"));
    }

    @Test
    void bubblesFromAir() {
        // An empty tank (0 air) still shows one bubble, and only negative air shows none.
        assertEquals(0, UnderwaterUtils.getBubbles(-1));
        assertEquals(1, UnderwaterUtils.getBubbles(0));
        assertEquals(5, UnderwaterUtils.getBubbles(150));
        assertEquals(10, UnderwaterUtils.getBubbles(300));
    }

    @Test
    void oxygenSlotsTakeOneOrTwoDigitsAndShiftBelowMinusTwenty() throws Exception {
        start();
        // An unknown stat token takes no slot.
        ConfigManager.getConfig("config.yml").set("huds.underwater.content", "{icon;betterhud:oxygen;2}{depth;0}{oxygen;-25}");
        UnderwaterUtils.setupMaps();
        // Before any number is set, every slot is a small_space, the icon's one included. The
        // oxygen token takes three slots: -25 on the first, -24 on the others.
        assertEquals("[betterhud:small_space+2][betterhud:small_space-25][betterhud:small_space-24][betterhud:small_space-24]",
                UnderwaterUtils.getList());
        // Index 1 is the oxygen token, the second that takes slots. 7 fills only its first slot.
        UnderwaterUtils.setNumbers("7", 1);
        assertEquals("[betterhud:small_space+2][betterhud:oxygen_VII-25][betterhud:small_space-24][betterhud:small_space-24]",
                UnderwaterUtils.getList());
        UnderwaterUtils.setNumbers("10", 1);
        assertEquals("[betterhud:small_space+2][betterhud:oxygen_I-25][betterhud:oxygen_O-24][betterhud:small_space-24]",
                UnderwaterUtils.getList());
    }
}
