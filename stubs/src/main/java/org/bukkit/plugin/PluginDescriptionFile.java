// Stand-in for the game server's plugin.yml description.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;

/**
 * Reads a ready map without Bukkit's required-key checks, so a missing version gives "null".
 */
public class PluginDescriptionFile {
	public final String name;
	public final String main;
	public final String version;
	public final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Map<String, Object> yaml) {
		name = (String) yaml.get("name");
		main = (String) yaml.get("main");
		version = String.valueOf(yaml.get("version"));
		commands = (Map<String, Object>) yaml.getOrDefault("commands", Collections.emptyMap());
	}

	public String getFullName() {
		return name + " v" + version;
	}
}
