/*
 * Parses the underwater layout from config.yml into numbered slots and holds the font image drawn
 * in each slot. setupMaps turns each braced token into one or more slots in three maps that share
 * indexes (kind, content name, pixel offset), then setupHUD fills every slot with a small space.
 * refresh writes oxygen digits and icons into FontImagesList and pushes them to the boss bar title
 * or the ItemsAdder HUD. All of this state is static and shared by every player.
 */
package cz.telrodex.betterhud.Hud.UnderwaterHud;

import cz.telrodex.betterhud.Hud.MainHud.BossBarHUD;
import cz.telrodex.betterhud.Managers.CommandManager;
import cz.telrodex.betterhud.Managers.ConfigManager;
import cz.telrodex.betterhud.Stat;
import cz.telrodex.betterhud.Utils.MessageUtils;

import dev.lone.itemsadder.api.FontImages.FontImageWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UnderwaterUtils {

    private static HashMap<Integer, String> PositionContent = new HashMap<>();
    private static HashMap<Integer, Stat> PositionType = new HashMap<>();
    private static HashMap<Integer, Integer> PositionOffset = new HashMap<>();

    private static List<FontImageWrapper> FontImagesList = new ArrayList<>();

    /**
     * Glyph name suffixes, indexed by a decimal digit from 0 to 9.
     */
    private static final String[] charCisla = {"O", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};

    public static int getBubbles(int airLevel){
        if(airLevel < 0) return 0;
        // Integer division truncates toward zero, so 300 air gives (297 / 30) + 1 = 10, and 0 to 2
        // air gives 0 + 1 = 1.
        return ((airLevel - 3) / 30) + 1;
    }

    public static String getList() {

        StringBuilder vysledek = new StringBuilder();

        int i = 0;
        for (FontImageWrapper item : FontImagesList) {
            // Each image is shifted by the offset stored under its own slot index, so the list and
            // PositionOffset must use the same indexes.
            vysledek.append(item.applyPixelsOffset(PositionOffset.get(i)));
            i++;
        }

        return vysledek.toString();
    }

    public static void setupMaps() {
        PositionContent.clear();
        PositionType.clear();
        PositionOffset.clear();

        String content = ConfigManager.getConfig("config.yml").getString("huds.underwater.content");
        assert content != null;
        List<String> matchList = new ArrayList<>();

        // Lazily captures the text inside each pair of braces, so "{oxygen;5}{%SPACE%}" yields
        // "oxygen;5" and "%SPACE%".
        Pattern regex = Pattern.compile("\\{(.*?)}");
        Matcher regexMatcher = regex.matcher(content);

        while (regexMatcher.find()) {
            matchList.add(regexMatcher.group(1));
        }

        // setup maps

        int i = 0;
        for (String item : matchList) {
            if (item.contains("%SPACE%")) {
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:space");
                PositionOffset.put(i, 0);
            } else if (item.contains("%SMALL_SPACE%")) {
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:small_space");
                PositionOffset.put(i, 0);
            } else if (item.contains("%LONG_SPACE%")) {
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:long_space");
                PositionOffset.put(i, 0);
            } else if (item.contains("icon;")) {
                // Icon tokens have the form icon;name;offset, so a missing field or a non-numeric
                // offset throws an exception here.
                String[] itemParse = item.split(";");
                String icon = itemParse[1];
                int offset = Integer.parseInt(itemParse[2]);

                // A missing icon is reported and marked as a reload error, but it still gets its
                // slot.
                if(!new FontImageWrapper(icon).exists()){
                    Bukkit.getConsoleSender().sendMessage(MessageUtils.colorize("&e[BetterHud] &cIcon &4" + icon + " &cdoesn't exist!"));
                    CommandManager.reloadErrors = true;
                }

                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, icon);
                PositionOffset.put(i, offset);
            } else {
                String[] itemParse = item.split(";");
                String bh_stat = itemParse[0];
                int offset = Integer.parseInt(itemParse[1]);

                Stat type;

                switch (bh_stat.toLowerCase()) {
                    case "oxygen": {
                        type = Stat.OXYGEN;
                        PositionType.put(i, type);
                        PositionContent.put(i, bh_stat);
                        PositionOffset.put(i, offset);
                        // oxygen has two numbers XX
                        for(int j = 0; j <= 1; j++){
                            // The oxygen token takes three slots in a row: its own OXYGEN slot at
                            // i, and NUMBER slots at i+1 and i+2, all with the token's offset.
                            i++;
                            PositionType.put(i, Stat.NUMBER);
                            PositionContent.put(i, "betterhud:oxygen_O");
                            PositionOffset.put(i, offset);
                            // Offsets below -20 move the digit slots one pixel right; for example,
                            // -25 becomes -24 for both of them.
                            if(offset < -20){ // optimalization
                                PositionOffset.put(i, offset + 1);
                            }
                        }
                        break;
                    }
                    default: {
                        // unknown stats are skipped and take no slot
                        continue;
                    }
                }
            }
            // Advancing here keeps slot indexes contiguous from 0, which the index loops in
            // refresh and getList depend on.
            i++;
        }
        setupHUD();
    }

    public static void setupHUD() {
        FontImagesList.clear();
        // Adds one placeholder per slot, so the list is as long as the maps.
        for (Integer position : PositionType.keySet()) {
            FontImagesList.add(new FontImageWrapper("betterhud:small_space"));
        }
    }

    public static void setNumbers(String value, Integer iconPosition) {
        if (value.contains(".")) value = value.split("\\.")[0];
        int statInt = Integer.parseInt(value);
        char[] cisla = String.valueOf(statInt).toCharArray();
        // The first digit goes into iconPosition and the second into iconPosition + 1. For
        // example, "10" gives suffix indexes 1 and 0, while "7" puts a small space in the second
        // slot. A value of 100 or more shows only its first two digits.
        FontImagesList.set(iconPosition, new FontImageWrapper("betterhud:oxygen_" + charCisla[Integer.parseInt(String.valueOf(cisla[0]))]));
        if (statInt > 9) { //dvojciferne cislo
            FontImagesList.set(iconPosition + 1, new FontImageWrapper("betterhud:oxygen_" + charCisla[Integer.parseInt(String.valueOf(cisla[1]))]));
        } else {
            FontImagesList.set(iconPosition + 1, new FontImageWrapper("betterhud:small_space"));
        }
    }

    public static void refresh(Player player, Stat stat) {
        if (UnderwaterHUD.isVisible(player)) {

            // When no slots have been parsed yet, the first call only builds the layout and
            // returns without drawing.
            if (PositionType.isEmpty()) {
                setupMaps();
                return;
            }

            // get stats / icons to refresh
            if (stat.equals(Stat.OXYGEN) || stat.equals(Stat.ALL)) { // refresh oxygen
                for (int i = 0; i < PositionType.size(); i++) {
                    if (PositionType.get(i).equals(Stat.OXYGEN)) {
                        int bubbles = getBubbles(player.getRemainingAir());
                        setNumbers(String.valueOf(bubbles), i);
                    }
                }
            }
            if (stat.equals(Stat.ICON) || stat.equals(Stat.ALL)) {
                for (int i = 0; i < PositionType.size(); i++) {
                    if (PositionType.get(i).equals(Stat.ICON)) {
                        String iconName = PositionContent.get(i);
                        FontImagesList.set(i, new FontImageWrapper(iconName));
                    }
                }
            }
            if (BossBarHUD.isEnabled()) {
                UnderwaterBossBar.updateBossBar(player);
            } else {
                // The HUD is cleared first, so the new images replace the previous draw instead of
                // adding to it.
                UnderwaterHUD.getHud(player).clearFontImagesAndRefresh();
                PlayerCustomHUDWrapper hud = UnderwaterHUD.getHud(player);
                int i = 0;
                for (FontImageWrapper item : FontImagesList) {
                    // Offsets are applied per slot here, whereas the boss bar path applies them
                    // through applyPixelsOffset in getList.
                    item.setOffset(PositionOffset.get(i));
                    hud.addFontImage(item);
                    i++;
                }
            }
        }
    }
}
