// Stand-in for the game server's creature spawn event.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
	private final Entity entity;
	private boolean cancelled;

	public CreatureSpawnEvent(Entity entity) {
		super(Type.CREATURE_SPAWN);
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Cancelling here only changes what the console prints; Bukkit stops the spawn.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
