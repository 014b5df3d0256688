/*
 * Holds two shared static maps from key to value, one for config defaults and one for message
 * defaults.
 */
package cz.telrodex.betterhud.Utils;

import java.util.HashMap;

public class HashMaps {

    public static HashMap<String, Object> defaultValuesConfig = new HashMap<>();

    public static HashMap<String, Object> defaultValuesMessages = new HashMap<>();

    public static void setupValues(){


    }
}
