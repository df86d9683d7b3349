// Stand-in for the game server's hostile creature.
package org.bukkit.entity;

import org.bukkit.World;

public class Monster extends Entity {
	public Monster(World world) {
		super(world);
	}
}
