/*
 * Kinds of HUD slot, also passed to refresh to choose what it updates.
 */
package cz.telrodex.betterhud;

public enum Stat {
    ALL, PLACEHOLDER, HP, ARMOR, FOOD, THIRST, OXYGEN, ICON, NUMBER
}
