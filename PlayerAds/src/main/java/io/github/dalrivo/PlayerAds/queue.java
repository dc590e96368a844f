/*
 * Lists the queued player names to the sender in queue order, numbered from 1, or reports that the
 * queue is empty.
 */
package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class queue implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ArrayList<String> players = Main.get_players();
		
		if (players.isEmpty()) {
			sender.sendMessage(ChatColor.GREEN + "The queue is empty!");
			return true;
		}
		
		else {
			String queue_list = "";
			for (int i=0; i<players.size(); i++) {
				// The empty string makes the expression string concatenation, and the parentheses
				// keep i + 1 numeric, so the first entry reads "1." rather than "01.".
				queue_list += ChatColor.GOLD + "" +(i + 1)+". "+  ChatColor.GREEN + players.get(i) + "\n";
			}
			sender.sendMessage(ChatColor.GOLD + "Current queue:");
			sender.sendMessage(queue_list);
			return true;
		}
	}
}
