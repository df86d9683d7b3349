// Stand-in for the game server's event.
package org.bukkit.event;

public class Event {
	public enum Type { CREATURE_SPAWN, ENTITY_DEATH, PLAYER_JOIN, PLAYER_QUIT }

	public enum Priority { Normal }

	private final Type type;

	public Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
