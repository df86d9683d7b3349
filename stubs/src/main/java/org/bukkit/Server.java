// Stand-in for the game server: worlds, players, plug-in loading, commands and a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File plugins;
	private final PrintStream out;
	private final CommandSender console;
	private final Logger log = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(File folder, PrintStream out, String... worldNames) {
		plugins = new File(folder, "plugins");
		this.out = out;
		console = out::println;
		for (String name : worldNames) {
			worlds.put(name, new World(name));
		}
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void loadPlugin(File file) throws Exception {
		URL yml = file.isDirectory() ? new File(file, "plugin.yml").toURI().toURL() : new URL("jar:" + file.toURI() + "!/plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(plugins, description.name));
		pluginManager.plugins.put(description.name, plugin);
	}

	public void enablePlugins() {
		pluginManager.plugins.values().forEach(JavaPlugin::onEnable);
	}

	/**
	 * Returns nothing, where Bukkit's dispatchCommand returns whether the line matched a command.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				try {
					// The executor's result is ignored; Bukkit may print the command's usage text
					// when it returns false.
					command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					log.severe("Error running /" + words[0] + ": " + e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command: /" + words[0]);
	}

	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			dispatchCommand(console, line.trim().substring(1));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
		} else if (words[0].equals("join")) {
			Player player = player(words[1]);
			player.world = worlds.get(words[2]);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			player.world.getPlayers().add(player);
		} else if (words[0].equals("quit")) {
			Player player = player(words[1]);
			pluginManager.callEvent(new PlayerQuitEvent(player));
			player.world.getPlayers().remove(player);
		} else if (words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words[0].equals("spawn")) {
			CreatureSpawnEvent event = new CreatureSpawnEvent(creature(words));
			pluginManager.callEvent(event);
			out.println(event.isCancelled() ? "cancelled" : "spawned");
		} else if (words[0].equals("death")) {
			pluginManager.callEvent(new EntityDeathEvent(creature(words)));
		} else if (!words[0].isEmpty()) {
			out.println("Unknown console line: " + line);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}

	private Entity creature(String[] words) {
		World world = worlds.get(words[1]);
		return words[2].equals("monster") ? new Monster(world) : new Entity(world);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out, args.length == 0 ? new String[] { "world" } : args);
		server.plugins.mkdirs();
		for (File jar : server.plugins.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.loadPlugin(jar);
		}
		server.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.pluginManager.plugins.values().forEach(JavaPlugin::onDisable);
	}
}
