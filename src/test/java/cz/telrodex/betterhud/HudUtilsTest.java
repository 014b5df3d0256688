/*
 * Tests the main HUD's layout code by setting huds.main.content in the loaded config and
 * rebuilding with setupMaps. The first test checks how one number fills four digit slots,
 * including its limits. The second renders a mixed layout for a joined player and checks each
 * token's slots and pixel offsets.
 */
package cz.telrodex.betterhud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.telrodex.betterhud.Hud.MainHud.HudUtils;
import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Managers.ConfigManager;

import org.junit.jupiter.api.Test;

/** The main HUD's layout rules, each on a layout of its own. */
class HudUtilsTest extends ServerTest {

    @Test
    void numbersTakeUpToFourDigitSlots() throws Exception {
        start();
        // Only the cached config is changed, not the file. ConfigManager returns this same object
        // until its next reload.
        ConfigManager.getConfig("config.yml").set("huds.main.content", "{hp;0}");
        HudUtils.setupMaps();
        // Digits fill from the left and unused slots become small_space. More than four digits, or
        // a negative number, gives four red zeros. A fraction is dropped, not rounded, so 12.7
        // shows 1 and 2.
        String[][] cases = {
                {"7", "[betterhud:VII][betterhud:small_space][betterhud:small_space][betterhud:small_space]"},
                {"42", "[betterhud:IV][betterhud:II][betterhud:small_space][betterhud:small_space]"},
                {"305", "[betterhud:III][betterhud:O][betterhud:V][betterhud:small_space]"},
                {"2024", "[betterhud:II][betterhud:O][betterhud:II][betterhud:IV]"},
                {"12345", "[betterhud:O red][betterhud:O red][betterhud:O red][betterhud:O red]"},
                {"-5", "[betterhud:O red][betterhud:O red][betterhud:O red][betterhud:O red]"},
                {"12.7", "[betterhud:I][betterhud:II][betterhud:small_space][betterhud:small_space]"}};
        for (String[] numberAndSlots : cases) {
            // Index 0 is the first token that takes slots, here the only one.
            HudUtils.setNumbers(numberAndSlots[0], 0);
            assertEquals(numberAndSlots[1], HudUtils.getList(), numberAndSlots[0]);
        }
    }

    @Test
    void layoutTokensGiveSlotsWithTheirOffsets() throws Exception {
        start();
        // thirst 7 gives the value that {thirst;0} shows as VII.
        run("join Steve", "thirst Steve 7");
        // {mana;0} is no stat and takes no slot.
        ConfigManager.getConfig("config.yml").set("huds.main.content",
                "{%SPACE%}{icon;betterhud:hp;5}{%player_food_level%;-3}{thirst;0}{mana;0}{food;-25}{%SMALL_SPACE%}{%LONG_SPACE%}");
        HudUtils.setupMaps();
        MainHUD.refresh(player("Steve"), Stat.ALL);
        // The placeholder token reads food 20 and takes four slots, all at -3. {food;-25} keeps
        // -25 on its first slot and -24 on the other three, while -3 stays -3 on all four.
        assertEquals("bossbar betterhud:bossbar-steve: [betterhud:space][betterhud:hp+5]"
                + "[betterhud:II-3][betterhud:O-3][betterhud:small_space-3][betterhud:small_space-3]"
                + "[betterhud:VII][betterhud:small_space][betterhud:small_space][betterhud:small_space]"
                + "[betterhud:II-25][betterhud:O-24][betterhud:small_space-24][betterhud:small_space-24]"
                + "[betterhud:small_space][betterhud:long_space]\n", run("show Steve"));
    }
}
