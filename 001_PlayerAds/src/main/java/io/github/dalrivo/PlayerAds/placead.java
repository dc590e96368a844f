package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Charges the sender and appends their ad to the queue, one ad per player name.
 */
public class placead implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ArrayList<String> players = Main.get_players();
		ArrayList<String> messages = Main.get_messages();
		ArrayList<OfflinePlayer> offline_players = Main.get_offline_players();
		Economy econ = Main.getEconomy();

		// The cast assumes the sender is a player; a console sender would fail here.
		OfflinePlayer player = (OfflinePlayer) sender;
		
		if (players.contains(sender.getName())) {
			sender.sendMessage(ChatColor.GOLD + "You are already in the queue!");
			return true;
		}
		else if (econ.getBalance(player) < Main.price) {
			sender.sendMessage(ChatColor.RED + "Insufficient funds!");
			return true;
		}
		else if(args.length < 1) {
			sender.sendMessage(ChatColor.RED + "A message is required!");
			return true;
		}
		
		else {
			// Money is withdrawn before the entry is added, and all three lists get one element
			// each to stay index-aligned.
			econ.withdrawPlayer(player, Main.price);
			players.add(sender.getName());
			offline_players.add(player);
			
			String message = "";
			// Joins words with a trailing space, so "buy stuff" becomes "buy stuff ".
			for (int i = 0; i<args.length; i++) {
				message += (args[i] + " ");
			}
			if (Main.colored_ads == true) {
				// With colors allowed, filtered '&' codes become real colors; otherwise any color
				// codes are removed.
				message = ChatColor.translateAlternateColorCodes('&', Main.check_for_illegal_colors(message));
			}
			else {
				message = ChatColor.stripColor(message);
			}
			messages.add(message);
			
			sender.sendMessage(ChatColor.GOLD + "Your message has been added to the queue!");
			sender.sendMessage(ChatColor.GREEN + "" +  Main.price + "$" + ChatColor.GOLD + " were removed from your account!");
			sender.sendMessage(ChatColor.GREEN + "You can check the queue with /queue!");
			return true;
		}
	}
}
