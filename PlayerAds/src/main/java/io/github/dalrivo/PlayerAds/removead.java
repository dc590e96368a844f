package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Removes a named player's ad by dropping the matching message, offline player and name.
 */
public class removead implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ArrayList<String> players = Main.get_players();
		ArrayList<String> messages = Main.get_messages();
		ArrayList<OfflinePlayer> offline_players = Main.get_offline_players();

		if (args.length < 1) {
			sender.sendMessage(ChatColor.RED + "Usage: /removead [player]");
			return true;
		}
		if (!(players.contains(args[0]))) {
			sender.sendMessage(ChatColor.RED + "The player is not in the queue!");
			return true;
		}
		
		else {
			// The message and the offline player must be removed first, while indexOf can still find
			// the player's position.
			offline_players.remove(players.indexOf(args[0]));
			messages.remove(players.indexOf(args[0]));
			players.remove(args[0]);
			// Restarts rotation from the front because indices after the removed entry have
			// shifted.
			Main.ad_iterator = 0;
			sender.sendMessage(ChatColor.GOLD + "Ad removed!");
			return true;
		}
	}
}
