/*
 * Answers the command by telling the sender the current ad price, how many times an ad is shown
 * and how many seconds pass between showings, all read from Main's static settings.
 */
package io.github.dalrivo.PlayerAds;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class adprice implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// The embedded newlines split the reply into three chat lines, with each value in green
		// and the text around it in gold.
		sender.sendMessage(ChatColor.GOLD + "Current ad price is " + ChatColor.GREEN + Main.price + "$" + ChatColor.GOLD + "! \nYour ad will be displayed " + ChatColor.GREEN + Main.ad_number + ChatColor.GOLD  + " times: \nonce every " + ChatColor.GREEN + Main.timeout + ChatColor.GOLD + " seconds!");		
		return true;
	}
}
