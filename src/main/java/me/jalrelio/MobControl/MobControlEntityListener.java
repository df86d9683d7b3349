package me.jalrelio.MobControl;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;

public class MobControlEntityListener extends EntityListener{

	public static MobControl plugin;

	public MobControlEntityListener(MobControl instance){

		plugin = instance;

	}



	/**
	 * Counts Monster spawns only in known worlds. At or above the limit the spawn is cancelled; otherwise
	 * the count goes up by one.
	 */
	public void onCreatureSpawn(CreatureSpawnEvent event){

		if(event.getEntity() instanceof Monster && plugin.MobsNumber.containsKey(event.getEntity().getWorld().getName().toUpperCase())){

			// MaxMobs holds a key whenever MobsNumber does, because newWorld always fills both.
			if(plugin.MobsNumber.get(event.getEntity().getWorld().getName().toUpperCase()) >= plugin.MaxMobs.get(event.getEntity().getWorld().getName().toUpperCase()) ) {

				event.setCancelled(true);

			}else{

				int Mobs;

				Mobs = plugin.MobsNumber.get(event.getEntity().getWorld().getName().toUpperCase());

				plugin.MobsNumber.put(event.getEntity().getWorld().getName().toUpperCase(), Mobs + 1);

			}

		}

	}



	public void onEntityDeath(EntityDeathEvent event){

		// Only Monster deaths lower the count, as only Monster spawns raise it.
		if(!(event.getEntity() instanceof Monster)){

			return;

		}

		Entity monster = event.getEntity();

		if(plugin.MobsNumber.containsKey(monster.getWorld().getName().toUpperCase())){

			int Mobs;

			Mobs = plugin.MobsNumber.get(monster.getWorld().getName().toUpperCase());

			//Remove mobs
			plugin.MobsNumber.put(monster.getWorld().getName().toUpperCase(),Mobs - 1);

		}

	}



}
