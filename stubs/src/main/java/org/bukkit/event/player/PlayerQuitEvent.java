// Stand-in for the game server's player quit event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	private final Player player;

	public PlayerQuitEvent(Player player) {
		super(Type.PLAYER_QUIT);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
