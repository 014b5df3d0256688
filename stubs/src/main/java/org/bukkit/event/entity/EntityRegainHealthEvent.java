// Stand-in for Bukkit's EntityRegainHealthEvent, fired by the console host before the change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
    public EntityRegainHealthEvent(Entity entity) {
        super(entity);
    }
}
