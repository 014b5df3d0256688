/*
 * Turns the huds.main.content layout from config.yml into numbered slots and draws each visible
 * player's stats into them. setupMaps parses the layout into slot maps. refresh then builds or
 * reuses the player's image list, writes digits for the requested stat through setNumbers, and
 * either hands the list to the boss bar or adds each offset image to the player's custom HUD.
 * setNumbers and getList work on whichever list refresh last selected.
 */
package cz.telrodex.betterhud.Hud.MainHud;

import cz.telrodex.betterhud.Managers.CommandManager;
import cz.telrodex.betterhud.Managers.ConfigManager;
import cz.telrodex.betterhud.Stat;
import cz.telrodex.betterhud.Utils.MessageUtils;

import dev.lone.itemsadder.api.FontImages.FontImageWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerCustomHUDWrapper;
import dev.lone.itemsadder.api.FontImages.PlayerHUDsHolderWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

/**
 * Slot layout of the main HUD. The three Position maps share slot indexes 0..n-1, and
 * FontImagesList holds each slot's image at the same index. Each player has a list of their own:
 * a refresh points FontImagesList at the player's list, writes into it and then draws it.
 */
public class HudUtils {
    /**
     * Maps each slot index to what the slot draws: a spacer or icon name, a placeholder string, a
     * stat name, or betterhud_O for digit slots.
     */
    private static HashMap<Integer, String> PositionContent = new HashMap<>();

    /**
     * Maps each slot index to its kind, and refresh scans it for a requested Stat. Keys are
     * contiguous from 0 because setupMaps advances the index only after filling a slot.
     */
    private static HashMap<Integer, Stat> PositionType = new HashMap<>();

    /**
     * Maps each slot index to its pixel offset, applied by getList for the boss bar and by refresh
     * for the custom HUD.
     */
    private static HashMap<Integer, Integer> PositionOffset = new HashMap<>();

    private static List<FontImageWrapper> FontImagesList = new ArrayList<>();

    /**
     * Holds one image list per player, built on first refresh. setupMaps drops them so no list
     * sized for an old layout survives. Keys are weak.
     */
    private static Map<Player, List<FontImageWrapper>> PlayerImages = new WeakHashMap<>();

    /**
     * Indexed by digit, giving the suffix of its image name: digit 3 gives betterhud:III.
     */
    private static final String[] charCisla = {"O", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};

    /**
     * Set when the layout contains that stat, so refresh can skip scanning for stats the layout
     * lacks.
     */
    private static boolean HP_USING = false;
    private static boolean ARMOR_USING = false;
    private static boolean FOOD_USING = false;
    private static boolean THIRST_USING = false;

    /**
     * Joins the selected list's images, each shifted by its slot's offset, into the boss bar
     * title. An empty list gives an empty string.
     */
    public static String getList(){
        StringBuilder vysledek = new StringBuilder();
        int i =0;
        for (FontImageWrapper item : FontImagesList){
            vysledek.append(item.applyPixelsOffset(PositionOffset.get(i)));
            i++;
        }
        return vysledek.toString();
    }

    /**
     * Clears the layout, turns every {...} token of huds.main.content into slots, then resets the
     * shared image list. A placeholder or stat token takes four slots: itself plus three digit
     * slots. So {hp;5}{%SPACE%}{icon;a;2} puts hp at slot 0, digits at 1 to 3, the spacer at 4 and
     * the icon at 5.
     */
    public static void setupMaps(){
        PositionContent.clear();
        PositionType.clear();
        PositionOffset.clear();
        PlayerImages.clear();
        String content = ConfigManager.getConfig("config.yml").getString("huds.main.content");
        assert content != null;
        List<String> MatchList = new ArrayList<>();
        // The lazy match captures each {...} token separately rather than the whole span from the
        // first { to the last }.
        Pattern regex = Pattern.compile("\\{(.*?)}");
        Matcher regexMatcher = regex.matcher(content);
        while (regexMatcher.find()){
            MatchList.add(regexMatcher.group(1));
        }
        int i=0;
        for(String item : MatchList){
            // The spacer checks must come before the generic % check, or these tokens would be
            // read as placeholders.
            if(item.contains("%SPACE%")){
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:space");
                PositionOffset.put(i, 0);
            } else if(item.contains("%SMALL_SPACE%")){
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:small_space");
                PositionOffset.put(i, 0);
            } else if(item.contains("%LONG_SPACE%")){
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, "betterhud:long_space");
                PositionOffset.put(i, 0);
            }  else if (item.contains("%")){
                // Format is placeholder;offset. A missing or non-numeric offset makes the parse
                // below throw.
                String[] itemParse = item.split(";");
                String placeholder = itemParse[0];
                int offset = Integer.parseInt(itemParse[1]);
                PositionType.put(i, Stat.PLACEHOLDER);
                PositionContent.put(i, placeholder);
                PositionOffset.put(i, offset);
                // Reserves three more slots so setNumbers can write four digits starting at the
                // placeholder's own slot.
                for(int i2=0; i2<=2; i2++){
                    i++;
                    PositionType.put(i, Stat.NUMBER);
                    PositionContent.put(i, "betterhud:small_space");
                    PositionOffset.put(i, offset);
                }
            } else if (item.contains("icon;")){
                String[] itemParse = item.split(";");
                String icon = itemParse[1];
                int offset = Integer.parseInt(itemParse[2]);
                if(!new FontImageWrapper(icon).exists()){
                    Bukkit.getConsoleSender().sendMessage(MessageUtils.colorize("&e[BetterHud] &cIcon &4"+icon+" &cdoesn't exist!"));
                    CommandManager.reloadErrors = true;
                }
                PositionType.put(i, Stat.ICON);
                PositionContent.put(i, icon);
                PositionOffset.put(i, offset);
            } else {
                String[] itemParse = item.split(";");
                Stat type;
                String bh_stat = itemParse[0];
                int offset = Integer.parseInt(itemParse[1]);
                if(bh_stat.equalsIgnoreCase("hp")){
                    type = Stat.HP;
                    HP_USING = true;
                } else if (bh_stat.equalsIgnoreCase("armor")){
                    type = Stat.ARMOR;
                    ARMOR_USING = true;
                } else if (bh_stat.equalsIgnoreCase("food")){
                    type = Stat.FOOD;
                    FOOD_USING = true;
                } else if (bh_stat.equalsIgnoreCase("thirst")){
                    type = Stat.THIRST;
                    THIRST_USING = true;
                } else {
                    // An unknown stat name takes no slot.
                    continue;
                }
                PositionType.put(i, type);
                PositionContent.put(i, bh_stat);
                PositionOffset.put(i, offset);
                for(int i2=0; i2<=2; i2++){
                    i++;
                    PositionType.put(i, Stat.NUMBER);
                    PositionContent.put(i, "betterhud_O");
                    PositionOffset.put(i, offset);
                    // Offsets below -20 give the digit slots one more pixel than the stat slot:
                    // {hp;-30} gives slot 0 offset -30 and slots 1 to 3 offset -29.
                    if(offset < -20){
                        PositionOffset.put(i, offset+1);
                    }
                }
            }
            i++;
        }
        // The per-player lists were cleared above, so each player gets a fresh list sized to the
        // new layout on their next refresh.
        setupHUD();
    }

    /**
     * Replaces the shared list with one O image per slot, so every index later set by setNumbers
     * or refresh exists. Lists already stored in PlayerImages are separate objects and keep their
     * contents.
     */
    public static void setupHUD(){
        FontImagesList = new ArrayList<>();
        for(Integer position : PositionType.keySet()){
            FontImagesList.add(new FontImageWrapper("betterhud:O"));
        }
    }

    /**
     * Writes the value into the four slots starting at iconPosition, padding unused slots with
     * small spaces. For example, 42 gives betterhud:IV, betterhud:II and two spaces. Three slots
     * must follow iconPosition, as setupMaps reserves.
     */
    public static void setNumbers(String value, Integer iconPosition){
        // Only the integer part is kept, so 12.7 shows as 12. Text that is still not an integer
        // makes parseInt throw.
        if(value.contains(".")){
            value = value.split("\\.")[0];
        }
        int statInt = Integer.parseInt(value);
        // There is no minus image, so a negative value is shown like a too long one.
        if(statInt < 0){
            statInt = 10000;
        }
        char[] cisla = String.valueOf(statInt).toCharArray();
        if(statInt < 10){
            FontImagesList.set(iconPosition, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[0]))]));
            FontImagesList.set(iconPosition+1, new FontImageWrapper("betterhud:small_space"));
            FontImagesList.set(iconPosition+2, new FontImageWrapper("betterhud:small_space"));
            FontImagesList.set(iconPosition+3, new FontImageWrapper("betterhud:small_space"));
        } else if(statInt < 100){
            FontImagesList.set(iconPosition, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[0]))]));
            FontImagesList.set(iconPosition+1, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[1]))]));
            FontImagesList.set(iconPosition+2, new FontImageWrapper("betterhud:small_space"));
            FontImagesList.set(iconPosition+3, new FontImageWrapper("betterhud:small_space"));
        } else if(statInt < 1000){
            FontImagesList.set(iconPosition, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[0]))]));
            FontImagesList.set(iconPosition+1, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[1]))]));
            FontImagesList.set(iconPosition+2, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[2]))]));
            FontImagesList.set(iconPosition+3, new FontImageWrapper("betterhud:small_space"));
        } else if(statInt < 10000){
            FontImagesList.set(iconPosition, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[0]))]));
            FontImagesList.set(iconPosition+1, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[1]))]));
            FontImagesList.set(iconPosition+2, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[2]))]));
            FontImagesList.set(iconPosition+3, new FontImageWrapper("betterhud:"+charCisla[Integer.parseInt(String.valueOf(cisla[3]))]));
        } else {
            // Values with more than four digits, and negative values, are shown as red zeros
            FontImageWrapper red = new FontImageWrapper("betterhud:O");
            red.setColor(ChatColor.RED);
            FontImagesList.set(iconPosition, red);
            FontImagesList.set(iconPosition+1, red);
            FontImagesList.set(iconPosition+2, red);
            FontImagesList.set(iconPosition+3, red);
        }
    }

    public static void refresh(Player player, Stat stat){
        if(MainHUD.isVisible(player)){
            // While the layout is empty, a call only builds it and returns without drawing.
            if(PositionType.isEmpty()){
                setupMaps();
            } else {
                // A new player gets a fresh list from setupHUD, which is then stored as that
                // player's list.
                if(!PlayerImages.containsKey(player)){
                    setupHUD();
                    PlayerImages.put(player, FontImagesList);
                }
                // From here on, setNumbers, getList and the loops below all work on this player's
                // list.
                FontImagesList = PlayerImages.get(player);
                // Stat.ALL runs every branch below. Any other stat runs only its own branch, and
                // other slots keep what the last refresh wrote.
                if (stat.equals(Stat.PLACEHOLDER) || stat.equals(Stat.ALL)){
                    for (int i = 0; i < PositionType.size(); i++){
                        if (PositionType.get(i).equals(Stat.PLACEHOLDER)){
                            String PlayerPlaceholder = PositionContent.get(i);
                            String value = MessageUtils.translatePlaceholders(PlayerPlaceholder, player);
                            setNumbers(value, i);
                        }
                    }
                }
                if (stat.equals(Stat.HP) || stat.equals(Stat.ALL)){
                    if(HP_USING){
                        for (int i = 0; i < PositionType.size(); i++){
                            if (PositionType.get(i).equals(Stat.HP)){
                                // Health is rounded to the nearest whole number, so 19.6 shows as
                                // 20.
                                String hp = String.valueOf(Math.round(player.getHealth()));
                                setNumbers(hp, i);
                            }
                        }
                    }
                }
                if (stat.equals(Stat.ARMOR) || stat.equals(Stat.ALL)){
                    if(ARMOR_USING){
                        for (int i = 0; i < PositionType.size(); i++){
                            if (PositionType.get(i).equals(Stat.ARMOR)){
                                String armor = String.valueOf(Math.round(player.getAttribute(Attribute.GENERIC_ARMOR).getValue()));
                                setNumbers(armor, i);
                            }
                        }
                    }
                }
                if (stat.equals(Stat.FOOD) || stat.equals(Stat.ALL)){
                    if(FOOD_USING){
                        for (int i = 0; i < PositionType.size(); i++){
                            if (PositionType.get(i).equals(Stat.FOOD)){
                                String food = String.valueOf(player.getFoodLevel());
                                setNumbers(food, i);
                            }
                        }
                    }
                }
                if (stat.equals(Stat.THIRST) || stat.equals(Stat.ALL)){
                    if(THIRST_USING){
                        for (int i = 0; i < PositionType.size(); i++){
                            if (PositionType.get(i).equals(Stat.THIRST)){
                                // Thirst is read as a float from the ItemsAdder custom HUD
                                // betterhud:thirst and then rounded.
                                PlayerHUDsHolderWrapper hud = new PlayerHUDsHolderWrapper(player);
                                PlayerCustomHUDWrapper ThirstHud = new PlayerCustomHUDWrapper(hud, "betterhud:thirst");
                                String thirst = String.valueOf(Math.round(ThirstHud.getFloatValue()));
                                setNumbers(thirst, i);
                            }
                        }
                    }
                }
                // Icons are rewritten on icon and full refreshes, replacing the O images that
                // setupHUD put in those slots.
                if (stat.equals(Stat.ICON) || stat.equals(Stat.ALL)){
                    for (int i = 0; i < PositionType.size(); i++){
                        if (PositionType.get(i).equals(Stat.ICON)){
                            String iconName = PositionContent.get(i);
                            FontImagesList.set(i, new FontImageWrapper(iconName));
                        }
                    }
                }
                // The boss bar path reads the list through getList, which applies offsets when the
                // title is built. The custom HUD path stores each offset on the image itself.
                if(BossBarHUD.isEnabled()){
                     BossBarHUD.updateBossBar(player);
                } else {
                    // The HUD is emptied first so images from the previous refresh are not kept
                    // alongside the new ones.
                    MainHUD.getHud(player).clearFontImagesAndRefresh();
                    PlayerCustomHUDWrapper hud = MainHUD.getHud(player);
                    int i = 0;
                    for (FontImageWrapper item : FontImagesList){
                        item.setOffset(PositionOffset.get(i));
                        hud.addFontImage(item);
                        i++;
                    }
                }
            }
        }
    }
}
