// Stand-in for Bukkit's attributes: the one the plug-in reads.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ARMOR
}
