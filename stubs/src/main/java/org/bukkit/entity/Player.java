// Stand-in for the game server's player.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PrintStream out;
	public boolean op;

	public Player(String name, PrintStream out) {
		super(null);
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Printed to the server output here, not sent to a game client.
	 */
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
