/*
 * Shows the sender the ad message a named player queued, found through that name's position in the
 * players list, which lines up index for index with the messages list.
 */
package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class readad implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ArrayList<String> players = Main.get_players();
		ArrayList<String> messages = Main.get_messages();
		
		// The command takes exactly one argument, so both zero and extra arguments get the usage
		// text.
		if (args.length != 1) {
			sender.sendMessage(ChatColor.RED + "Usage: /readad [player]");
			return true;
		}
		if (!(players.contains(args[0]))) {
			sender.sendMessage(ChatColor.RED + "Player not in queue!");
			return true;
		}
		sender.sendMessage(ChatColor.GOLD + "Message:");
		// indexOf returns the first match, so a name queued more than once shows only its earliest
		// message.
		sender.sendMessage(ChatColor.GREEN + messages.get(players.indexOf(args[0])));
		
		return true;
	}
}
