// Stand-in for the game server's plug-in interface.
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
