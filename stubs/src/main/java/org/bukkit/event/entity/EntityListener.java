// Stand-in for the game server's entity listener.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onCreatureSpawn(CreatureSpawnEvent event) {
	}

	public void onEntityDeath(EntityDeathEvent event) {
	}
}
