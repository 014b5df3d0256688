// Stand-in for Bukkit's boss bar colours: the one the plug-in names.
package org.bukkit.boss;

public enum BarColor {
    YELLOW
}
