// Stand-in for Bukkit's ChatColor: the one colour the plug-in names, and the & to § code translation.
package org.bukkit;

public enum ChatColor {
    RED;

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    /** The text without its § codes, as a plain console shows it. */
    public static String stripColor(String input) {
        return input.replaceAll("§[0-9a-fk-orx]", "");
    }
}
