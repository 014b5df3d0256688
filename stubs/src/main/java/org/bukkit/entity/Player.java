// Stand-in for a Bukkit player: name, health, food, air and armor, kept as plain values that the
// console host changes; messages to the player print as "[NAME] text".
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
    private final String name;
    private final AttributeInstance armor = new AttributeInstance();
    private double health = 20;
    private int foodLevel = 20;
    private int remainingAir = 300;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is kept here; Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getRemainingAir() {
        return remainingAir;
    }

    public void setRemainingAir(int remainingAir) {
        this.remainingAir = remainingAir;
    }

    public int getMaximumAir() {
        return 300;
    }

    /** Only the armor attribute is kept. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attribute == Attribute.GENERIC_ARMOR ? armor : null;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
