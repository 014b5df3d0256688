// Stand-in for Bukkit's Entity: what an entity event carries.
package org.bukkit.entity;

public interface Entity {
}
