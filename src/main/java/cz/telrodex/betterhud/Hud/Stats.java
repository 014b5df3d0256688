/*
 * Reads one player statistic chosen by a type string (health, armor, food level, or the thirst
 * value held by an ItemsAdder custom HUD). It truncates the value to an integer and appends its
 * decimal digits as font images onto the player's HUD from MainHUD.getHud. Each digit maps through
 * Convertor.charToInt into charCisla, and "space" images pad the output to two or three slots.
 */
package cz.telrodex.betterhud.Hud;

import cz.telrodex.betterhud.Hud.MainHud.MainHUD;
import cz.telrodex.betterhud.Utils.Convertor;

import dev.lone.itemsadder.api.FontImages.FontImageWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import java.math.BigDecimal;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class Stats {



    // Font image names for the digits 0-9
    private static final String[] charCisla = {"O", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};

    /**
     * For any type other than the four checked, stat and digits stay 0, so one "O" image and one
     * space are added.
     */
    public static void getStat(Player player, String type) {

        double stat = 0;
        // digits is the slot width: 3 for health, 2 for the rest; only values above 2 draw a third
        // slot.
        int digits = 0;

        if (type.equals("hp")) {
            stat = player.getHealth();
            digits = 3;
        }
        if (type.equals("armor")) {
            stat = player.getAttribute(Attribute.GENERIC_ARMOR).getValue();
            digits = 2;
        }
        if (type.equals("food")) {
            stat = player.getFoodLevel();
            digits = 2;
        }
        if (type.equals("thirst")) {
            PlayerHUDsHolderWrapper huds = new PlayerHUDsHolderWrapper(player);
            // Thirst comes from the float value of the custom HUD with id "betterhud:thirst".
            PlayerCustomHUDWrapper thirstHud = new PlayerCustomHUDWrapper(huds, "betterhud:thirst");
            stat = thirstHud.getFloatValue();
            digits = 2;
        }

        PlayerCustomHUDWrapper betterhud = MainHUD.getHud(player);
        // Parsing the string into BigDecimal and taking intValue truncates the value, so 19.7
        // health becomes 19 and is drawn as "I" then "IX".
        int statInt = new BigDecimal(String.valueOf(stat)).intValue();
        char[] cisla = String.valueOf(statInt).toCharArray();

        // Health 7 draws "VII" then two spaces, filling all three slots.
        if (statInt < 10) {
            betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 0)]));
            betterhud.addFontImage(new FontImageWrapper("betterhud:space"));
            if(digits > 2) {
                betterhud.addFontImage(new FontImageWrapper("betterhud:space"));
            }
            return;
        } else if (statInt < 100) {
            betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 0)]));
            betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 1)]));
            if(digits > 2) {
                betterhud.addFontImage(new FontImageWrapper("betterhud:space"));
            }
            return;
        }
        // Health 150 draws "I", "V", "O".
        if (statInt > 99) {
            betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 0)]));
            betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 1)]));
            if(digits > 2) {
                betterhud.addFontImage(new FontImageWrapper("betterhud:" + charCisla[Convertor.charToInt(cisla, 2)]));
            }
        }else{
            betterhud.addFontImage(new FontImageWrapper("betterhud: O"));
            betterhud.addFontImage(new FontImageWrapper("betterhud: O"));
            if(digits > 2) {
                betterhud.addFontImage(new FontImageWrapper("betterhud: O"));
            }
        }
    }
}
