// Stand-in for Bukkit's NamespacedKey: the plugin's name and the key, both lower-cased.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, which throws on characters a key may not hold, this stub checks none.
 */
public final class NamespacedKey {
    private final String text;

    public NamespacedKey(JavaPlugin plugin, String key) {
        text = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey && ((NamespacedKey) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
