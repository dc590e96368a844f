package io.github.dalrivo.PlayerAds;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads config.yml, takes Vault's economy, sets the commands' executors and shows the queued ads.
 */
public class Main extends JavaPlugin {
	public static double price;
	public static int ad_number;
	public static int timeout;
	public static boolean refund;
	public static boolean colored_ads;
	public static boolean ads_running = false;
	// How many times the ad at the front of the queue has been shown.
	public static int ad_iterator = 0;
	
	private static List<String> illegal_colors;
	private static Economy econ;
	/**
	 * Parallel lists: index i of each belongs to one ad, so every removal takes that index from
	 * all three.
	 */
	private static ArrayList<String> players = new ArrayList<String>();
	private static ArrayList<String> messages = new ArrayList<String>();
	private static ArrayList<OfflinePlayer> offline_players = new ArrayList<OfflinePlayer>();
	
	public void onEnable() {
		saveDefaultConfig();
		price = getConfig().getDouble("price");
		ad_number = getConfig().getInt("ad_number");
		timeout = getConfig().getInt("timeout");
		refund = getConfig().getBoolean("refund");
		colored_ads = getConfig().getBoolean("colored_ads");
		illegal_colors = getConfig().getStringList("illegal_colors");
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		
		getCommand("adprice").setExecutor(new adprice());
		getCommand("placead").setExecutor(new placead());
		getCommand("queue").setExecutor(new queue());
		getCommand("readad").setExecutor(new readad());
		getCommand("removead").setExecutor(new removead());
		getCommand("clearqueue").setExecutor(new clearqueue());
		getCommand("startads").setExecutor(new startads());
		getCommand("stopads").setExecutor(new stopads());
		
		// Every timeout seconds the front ad is shown; after ad_number showings it leaves the queue.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
			// An early return leaves ad_iterator unchanged, so a pause does not count as a
			// showing.
			if (ads_running == false || players.isEmpty()) {
				return;
			}
			getServer().broadcastMessage(ChatColor.GOLD + "[Ad] " + ChatColor.GREEN + players.get(0) + ChatColor.GOLD + ": " + ChatColor.GREEN + messages.get(0));
			ad_iterator++;
			// With ad_number 3 the front ad shows on three firings; 0 or less still shows it once.
			if (ad_iterator >= ad_number) {
				players.remove(0);
				messages.remove(0);
				offline_players.remove(0);
				ad_iterator = 0;
			}
		}, timeout * 20L, timeout * 20L);
	}
	
	/**
	 * The live list, not a copy; commands edit the queue through it.
	 */
	public static ArrayList<String> get_players() {
		return players;
	}
	
	public static ArrayList<String> get_messages() {
		return messages;
	}
	
	public static ArrayList<OfflinePlayer> get_offline_players() {
		return offline_players;
	}
	
	public static Economy getEconomy() {
		return econ;
	}
	
	// Takes out each '&' code that config.yml lists as illegal, in either case.
	public static String check_for_illegal_colors(String message) {
		for (String code : illegal_colors) {
			message = message.replace(code.toLowerCase(), "").replace(code.toUpperCase(), "");
		}
		return message;
	}
}
