// Stand-in for the permissions plug-in: its handler reads plugins/Permissions/users.yml.
package com.nijikokun.bukkit.Permissions;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {
	public PermissionHandler getHandler() {
		return new PermissionHandler(new File(getDataFolder(), "users.yml"));
	}
}
