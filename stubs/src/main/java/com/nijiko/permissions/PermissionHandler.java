// Stand-in for the permissions plug-in's handler: users.yml lists each player's nodes.
package com.nijiko.permissions;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PermissionHandler {
	private final File users;

	public PermissionHandler(File users) {
		this.users = users;
	}

	public boolean has(Player player, String node) {
		List<?> nodes = YamlConfiguration.loadConfiguration(users).getList(player.getName());
		return nodes != null && nodes.contains(node);
	}
}
