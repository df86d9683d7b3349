// Stand-in for the game server's plug-in manager, which hands events to listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Priority and plugin are ignored; listeners run in registration order, unlike Bukkit's
	 * priority order.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<>())) {
			switch (event.getType()) {
			case CREATURE_SPAWN:
				((EntityListener) listener).onCreatureSpawn((CreatureSpawnEvent) event);
				break;
			case ENTITY_DEATH:
				((EntityListener) listener).onEntityDeath((EntityDeathEvent) event);
				break;
			case PLAYER_JOIN:
				((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
				break;
			case PLAYER_QUIT:
				((PlayerListener) listener).onPlayerQuit((PlayerQuitEvent) event);
			}
		}
	}
}
