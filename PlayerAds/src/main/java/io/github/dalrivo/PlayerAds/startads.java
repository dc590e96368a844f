/*
 * Turns ad display on by setting the shared Main.ads_running flag and confirms this to the sender.
 */
package io.github.dalrivo.PlayerAds;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class startads implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main.ads_running = true;
		sender.sendMessage(ChatColor.GOLD + "Playerads started!");
		return true;
	}
}
