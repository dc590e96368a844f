/*
 * Empties the shared ad queue kept in Main, which is three parallel lists of player names, their
 * messages and their offline-player records, and resets Main.ad_iterator to zero. When Main.refund
 * is set, each queued offline player is first paid back Main.price through the Vault economy.
 */
package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class clearqueue implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		ArrayList<String> players = Main.get_players();
		ArrayList<String> messages = Main.get_messages();
		ArrayList<OfflinePlayer> offline_players = Main.get_offline_players();
		
		// This branch does not return, so the lists are still cleared and "Queue cleared!" is sent
		// after the empty notice.
		if (players.isEmpty()) {
			sender.sendMessage(ChatColor.RED + "The queue is empty!");
		}
		if (Main.refund == true && offline_players.isEmpty() == false){
			Economy econ = Main.getEconomy();
			// One deposit of Main.price is made per list entry, so three entries mean three
			// separate payments.
			for (int i = 0; i < offline_players.size(); i++) {
				econ.depositPlayer(offline_players.get(i), Main.price);
			}
			sender.sendMessage(ChatColor.GOLD + "Players refunded!");
		}
		players.clear();
		messages.clear();
		offline_players.clear();
		Main.ad_iterator = 0;
		sender.sendMessage(ChatColor.GOLD + "Queue cleared!");
		return true;
	}
}
