/*
 * Lets a player pay Main.price to queue a chat ad, rejecting non-players, players already queued,
 * players who can't afford it and empty messages. Only after every check passes is the money
 * withdrawn and the name, player and message appended together, one entry each, to Main's three
 * lists.
 */
package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class placead implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Ads can only be placed by players!");
			return true;
		}
		
		ArrayList<String> players = Main.get_players();
		ArrayList<String> messages = Main.get_messages();
		ArrayList<OfflinePlayer> offline_players = Main.get_offline_players();
		Economy econ = Main.getEconomy();
		
		// The cast cannot fail because non-players already returned above.
		OfflinePlayer player = (OfflinePlayer)sender;
		
		if (players.contains(sender.getName())) {
			sender.sendMessage(ChatColor.GOLD+ "You are already in the queue!");
			return true;
		}
		
		if (econ.getBalance(player) < Main.price) {
			sender.sendMessage(ChatColor.RED + "Insufficient funds!");
			return true;
		}
		
		if (args.length < 1) {
			sender.sendMessage(ChatColor.RED + "A message is required!");
			return true;
		}
		
		econ.withdrawPlayer(player, Main.price);
		players.add(sender.getName());
		offline_players.add(player);
		
		// Words are joined with a trailing space, so ["Buy","wood"] becomes "Buy wood ".
		String message = "";
		for (int i=0;i<args.length;++i)
			message += args[i] + " ";
		
		// If colors are allowed, '&' codes are translated after the illegal-color check; otherwise
		// color codes are stripped.
		if (Main.colored_ads) 
			message = ChatColor.translateAlternateColorCodes('&',Main.check_for_illegal_colors(message));
		else
			message = ChatColor.stripColor(message);
			
		messages.add(message);
		
		sender.sendMessage(ChatColor.GOLD + "Your message has been added to the queue!");
		sender.sendMessage(ChatColor.GREEN + "" + Main.price + "$" + ChatColor.GOLD + " were removed from your account!");
		sender.sendMessage(ChatColor.GREEN + "You can check the queue with /queue!");
		return true;					
	}
}
