// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares just three of Bukkit's Server methods.
 */
public interface Server {
	ServicesManager getServicesManager();

	BukkitScheduler getScheduler();

	int broadcastMessage(String message);
}
