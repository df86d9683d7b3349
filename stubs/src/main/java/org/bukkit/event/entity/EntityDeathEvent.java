// Stand-in for the game server's entity death event.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {
	private final Entity entity;

	public EntityDeathEvent(Entity entity) {
		super(Type.ENTITY_DEATH);
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
