/*
 * Turns ad display off by clearing the shared Main.ads_running flag that startads sets.
 */
package io.github.dalrivo.PlayerAds;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class stopads implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main.ads_running = false;
		sender.sendMessage(ChatColor.GOLD + "Playerads stopped!");
		return true;
	}
}
