/*
 * Handles the /mobs command. With no arguments it prints usage, and a non-player sender only gets
 * a log entry. For a player, "setmax" parses a number and stores it as the limit for the player's
 * current world through the plugin's SetMax. "getmobs" reports count/limit from the plugin's two
 * maps, keyed by the uppercased world name. Access goes through the Permissions handler when the
 * plugin found one, otherwise through op status.
 */
package me.jalrelio.MobControl;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Static and assigned by the constructor, so each new Commands replaces the instance the
	 * listeners also read from their own static fields.
	 */
	public static MobControl plugin;


	public Commands(MobControl instance){

		plugin = instance;

	}


	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {


		// With zero arguments the usage text is shown instead.
		if(args.length > 0){

			if(sender instanceof Player){

				Player player = (Player)sender;

				if(args[0].equalsIgnoreCase("setmax")){ 

					// Limits are only settable in manual mode; otherwise the player listener
					// overwrites MaxMobs on every join and quit.
					if(plugin.Manual ){

						if(plugin.usingPermissions){

							// Both the permission and a value argument are required; if either is
							// missing, control falls through to the final return with no reply.
							if(plugin.permissionHandler.has(player, "MobControl.setmax") && args.length > 1){

								int max;

								try{

									// For example "/mobs setmax 50" yields 50, while "50a" throws
									// and is reported as not a number.
									max = Integer.parseInt(args[1]);

								}catch(NumberFormatException e){

									sender.sendMessage("[MobControl] ERROR! Not a Number!");

									return true;

								}

								// SetMax writes the value only if the world's YAML file already
								// exists.
								plugin.SetMax(player.getWorld().getName(), max);

								sender.sendMessage("[MobControl] Max Mobs set to: " + max);

								plugin.log.info("[MobControl] Max Mobs set to: " + max);

								return true;

							}

						}else if(player.isOp() && args.length > 1){

							int max;

							try{

								max = Integer.parseInt(args[1]);

							}catch(NumberFormatException e){

								sender.sendMessage("[MobControl] ERROR! Not a Number!");

								return true;

							}

							plugin.SetMax(player.getWorld().getName(), max);

							sender.sendMessage("[MobControl] Max Mobs set to: " + max);

							return true;

						}

					}else{

						sender.sendMessage("[MobControl] ERROR! Not Using Manual Mod!");

					}

				}else if(args[0].equalsIgnoreCase("getmobs")){

					if(plugin.usingPermissions){

						if(plugin.permissionHandler.has(player, "MobControl.getmobs") && plugin.MobsNumber.containsKey(player.getWorld().getName().toUpperCase() )){

							sender.sendMessage("[MobControl] There are " + plugin.MobsNumber.get(player.getWorld().getName().toUpperCase()) + "/" + plugin.MaxMobs.get(player.getWorld().getName().toUpperCase()) + " Mobs.");

							return true;

						}

					}else if(player.isOp()){

						sender.sendMessage("[MobControl] There are " + plugin.MobsNumber.get(player.getWorld().getName().toUpperCase()) + "/" + plugin.MaxMobs.get(player.getWorld().getName().toUpperCase()) + " Mobs.");

						return true;

					}

				}

			}else{

				// Console or other non-player senders get no reply; the error goes only to the
				// server log.
				plugin.log.info("[MobControl] ERROR: Not Human!");

				return true;

			}

		}else{

			sender.sendMessage("**********[MobControl]**********");
			sender.sendMessage("/mobs getmobs -> get World Mobs");
			sender.sendMessage("/mobs setmax  -> set World max Mobs");

			return true;

		}

		// Returning true even for unknown subcommands or denied access keeps Bukkit from printing
		// the plugin.yml usage text.
		return true;
	}

}
