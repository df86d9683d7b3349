/*
 * Main plugin class that tracks monsters per world. onEnable runs in a fixed order: permissions
 * lookup, global config, then one YAML file per loaded world, which also seeds the MobsNumber and
 * MaxMobs maps keyed by uppercased world name. Only after that are the entity and player listeners
 * and the /mobs executor registered, and all of them share those maps through this instance. In
 * manual mode each world's limit comes from its file. Otherwise limits start at 0 and are
 * recomputed from player counts on join and quit.
 */
package me.jalrelio.MobControl;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MobControl extends JavaPlugin{

	Logger log = Logger.getLogger("Minecraft");

	//Config
	public File confFile = new File(getDataFolder(), "Config.yml");
	/**
	 * confFile and conf are reassigned by Configs, SetMax and newWorld, so after enabling they
	 * refer to whichever file was loaded last.
	 */
	public FileConfiguration conf = YamlConfiguration.loadConfiguration(confFile);

	//Number of Mobs
	public Map<String, Integer> MobsNumber = new HashMap<String, Integer>();

	//Max Number of Mobs
	public Map<String, Integer> MaxMobs = new HashMap<String, Integer>();

	//World List
	public List WorldList = new ArrayList<World>();

	//Permissions
	public boolean usingPermissions = false;

	//Listener
	protected MobControlEntityListener entityListener = new MobControlEntityListener(this);
	protected MobControlPlayerListener playerListener = new MobControlPlayerListener(this);

	//Use Permissions
	public PermissionHandler permissionHandler;     

	/**
	 * Read from General.Manual, defaulting to true when the key is absent.
	 */
	public boolean Manual = false;

	/**
	 * Only loaded when Manual is false; in manual mode it stays 0.
	 */
	public int MobsperPlayer = 0;


	public void onDisable() {


	}

	public void onLoad() {

	}

	public void onEnable() {

		//Permissions
		setupPermissions();

		//Files and Folders
		Configs();

		//World
		Worlds();

		// Listeners are registered after Worlds() so every loaded world already has map entries
		// when spawn and death events start arriving.
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvent(Event.Type.CREATURE_SPAWN, entityListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DEATH, entityListener, Event.Priority.Normal, this);

		pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_QUIT, playerListener, Event.Priority.Normal, this);

		getCommand("mobs").setExecutor(new Commands(this));




	}


	/**
	 * Create Configuration File
	 */
	private void Configs(){

		confFile = new File(getDataFolder(), "Config.yml");
		conf = YamlConfiguration.loadConfiguration(confFile);

		// Defaults are written only when the file is missing; an existing config is never
		// overwritten here.
		if(!confFile.exists()){

			//Create Configuration File

			try {

				//Set/Create...

				conf.set("General.Manual", true);
				conf.set("General.MobsperPlayer", false);
				conf.set("General.MobsperPlayer.Mobs", 5);

				conf.save(confFile);

				log.info("[MobControl] Config File Created!");

			} catch (IOException e) {

				log.severe("[MobControl] Error creating Config File!");

			}

		}

		//Get Values

		Manual = conf.getBoolean("General.Manual", true);

		if(confFile.exists()){

			if(!Manual){

				// Falls back to 5 if the key is missing.
				MobsperPlayer = conf.getInt("General.MobsperPlayer.Mobs", 5);

			}

		}


	}


	/**
	 * Permission System
	 */

	private void setupPermissions() {

		// Guard makes repeated calls no-ops once a handler is held.
		if (permissionHandler != null) {  

			return;  

		}

		Plugin permissionsPlugin = this.getServer().getPluginManager().getPlugin("Permissions");   

		if (permissionsPlugin == null) {  

			log.info("Permission system not detected, defaulting to OP");   

			return;  

		}

		// Only set when the Permissions plugin is present; Commands uses this flag to choose
		// between permission nodes and op status.
		usingPermissions = true;   

		permissionHandler = ((Permissions) permissionsPlugin).getHandler();  

		log.info("Found and will use plugin "+permissionsPlugin.getDescription().getFullName());

	}

	/**
	 * World "world" maps to file "WORLD.yml" and map key "WORLD", matching newWorld, so both must
	 * keep the same uppercasing. The result is false whether or not the limit was saved.
	 */
	public boolean SetMax(String WorldName, int max){


		//Uppercase
		String OriginalName = WorldName;

		WorldName = WorldName.toUpperCase();

		WorldName = WorldName + ".yml";

		//End Uppercase

		confFile = new File(getDataFolder(), WorldName);
		conf = YamlConfiguration.loadConfiguration(confFile);

		// Worlds without a file are ignored, so the limit only changes for worlds newWorld has
		// already set up.
		if(confFile.exists()){

			try {

				conf.set("Monster.Limit", max);

				conf.save(confFile);

				// The in-memory limit changes only after the file save succeeds.
				MaxMobs.put(OriginalName.toUpperCase(), max);


				log.info("[MobControl] New Max Mobs Set to: "+max);

			} catch (IOException e) {

				log.severe("[MobControl] Error creating World File!");

			}

		}




		return false;		

	}

	/**
	 * Create World Files
	 */
	public boolean newWorld(String WorldName){

		//put world and mob in HashMap MobsNumber
		//Uppercase
		String OriginalName = WorldName;
		WorldName = WorldName.toUpperCase();
		WorldName = WorldName + ".yml";
		//End Uppercase

		confFile = new File(getDataFolder(), WorldName);
		conf = YamlConfiguration.loadConfiguration(confFile);


		// A new world file starts with a limit of 1000.
		if(!confFile.exists()){

			//Create World File

			try {

				//Set/Create...
				conf.set("Monster.Limit", 1000);

				conf.save(confFile);

				log.info("[MobControl] World File Created to World: "+WorldName);

			} catch (IOException e) {

				log.severe("[MobControl] Error creating World File! :"+e);

			}

		}


		// In manual mode a world is seeded with count 0 and its file limit, and only on first
		// sight, so a repeat call keeps the running count. In non-manual mode both are reset to 0,
		// and spawns are then cancelled (0 >= 0) until a player join sets a real limit.
		if(Manual){

			if(!MaxMobs.containsKey(OriginalName.toUpperCase())){

				MobsNumber.put(OriginalName.toUpperCase(), 0);

				MaxMobs.put(OriginalName.toUpperCase(), conf.getInt("Monster.Limit", 1000));

				log.info("Name: "+OriginalName + " MaxMobs: "+ MaxMobs.get(OriginalName.toUpperCase()));

			}else{

				log.info("RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR");

			}

		}else{

			MobsNumber.put(OriginalName.toUpperCase(), 0);

			MaxMobs.put(OriginalName.toUpperCase(), 0);

		}

		return true;		

	}
	
	/**
	 * Get Worlds
	 */

	public void Worlds(){

		//get list of worlds
		WorldList = this.getServer().getWorlds();

		//worlds.size
		log.info("[MobControl] LOADED: " +WorldList.size() + " WORLDS" );

		// Visits each world from index 0 to size-1, registering every world loaded at enable time.
		for(int i=0;i<=WorldList.size()-1;i++){

		    newWorld(this.getServer().getWorlds().get(i).getName());

		}

	}
}
