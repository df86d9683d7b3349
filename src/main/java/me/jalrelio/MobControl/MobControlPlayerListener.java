/*
 * In non-manual mode, recomputes a world's monster limit whenever a player joins or quits, as
 * players in that world times MobsperPlayer. Worlds missing from MaxMobs are skipped.
 */
package me.jalrelio.MobControl;

import java.util.List;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

public class MobControlPlayerListener extends PlayerListener{


	public static MobControl plugin;


	public MobControlPlayerListener(MobControl instance){

		plugin = instance;

	}


	public void onPlayerJoin(PlayerJoinEvent event){

		if(!plugin.Manual){

			List players = event.getPlayer().getWorld().getPlayers();

			// The joining player is not yet counted, hence +1. For example, 2 listed players with
			// MobsperPlayer 5 gives 3*5 = 15.
			int OnlinePlayers = players.size() + 1;

			if(plugin.MaxMobs.containsKey(event.getPlayer().getWorld().getName().toUpperCase())){

				plugin.MaxMobs.put(event.getPlayer().getWorld().getName().toUpperCase(), OnlinePlayers*plugin.MobsperPlayer);

			}else{

				plugin.log.info("");

			}

		}

	}



	/**
	 * Recomputes the limit as onPlayerJoin does, less the leaving player, who is still listed.
	 */
	public void onPlayerQuit(PlayerQuitEvent event){

		if(!plugin.Manual){

			List players = event.getPlayer().getWorld().getPlayers();

			// With 3 listed players, one of them leaving, and MobsperPlayer 5, the limit becomes
			// 2*5 = 10.
			int OnlinePlayers = players.size() - 1;

			if(plugin.MaxMobs.containsKey(event.getPlayer().getWorld().getName().toUpperCase())){

				plugin.MaxMobs.put(event.getPlayer().getWorld().getName().toUpperCase(), OnlinePlayers*plugin.MobsperPlayer);

			}




		}




	}

}
