// Stand-in for Bukkit's boss bar styles: the one the plug-in names.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
