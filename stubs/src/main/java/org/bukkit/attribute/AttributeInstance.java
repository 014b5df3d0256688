// Stand-in for a Bukkit attribute instance: a base value with no modifiers.
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue;

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Modifiers are ignored here; in Bukkit the value is the base value with its modifiers
     * applied.
     */
    public double getValue() {
        return baseValue;
    }
}
