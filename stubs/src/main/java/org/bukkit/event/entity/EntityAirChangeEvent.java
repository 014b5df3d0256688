// Stand-in for Bukkit's EntityAirChangeEvent, fired by the console host before the change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityAirChangeEvent extends EntityEvent {
    private final int amount;

    public EntityAirChangeEvent(Entity entity, int amount) {
        super(entity);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
