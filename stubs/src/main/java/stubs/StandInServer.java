// Stand-in for a Minecraft server: loads a plugin as a server does, gives it a Vault economy and a
// scheduler, and runs the typed lines "NAME /command args", "console /command args" and
// "balance NAME AMOUNT", printing each message a sender gets after the sender's name.
package stubs;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import net.milkbowl.vault.economy.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, ServicesManager, BukkitScheduler, Economy {
	private static final String END = new String("end of input");
	private final File root;
	private final PrintStream out;
	private final Sender console = new Sender("console");
	private final Map<String, Online> players = new LinkedHashMap<>();
	private final Map<OfflinePlayer, Double> balances = new HashMap<>();
	private final Map<Class<?>, Object> services = Map.of(Economy.class, this);
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public StandInServer(File root, PrintStream out) {
		this.root = root;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.load(new File(args[0]));
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// Loads a plugin jar or class folder; its own classes come from it first, so each load starts them anew.
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				try {
					Class<?> loaded = findLoadedClass(name);
					return loaded != null ? loaded : findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		};
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	// Runs the typed lines and, between them, the repeating tasks that are due, on this one thread.
	public void run(BufferedReader in) throws InterruptedException {
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		new Thread(() -> {
			in.lines().forEach(lines::add);
			lines.add(END);
		}).start();
		for (String line; (line = lines.poll(10, TimeUnit.MILLISECONDS)) != END;) {
			if (line != null) {
				dispatch(line);
			}
			runTasks(System.currentTimeMillis());
		}
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" ");
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("balance")) {
			balances.put(player(words[1]), Double.parseDouble(words[2]));
			return;
		}
		CommandSender sender = words[0].equals("console") ? console : player(words[0]);
		PluginCommand command = commands.get(words[1].substring(1));
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			e.printStackTrace(out);
		}
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Online::new);
	}

	// Runs once each repeating task that is due by the given time in milliseconds.
	public void runTasks(long now) {
		tasks.forEach((task, times) -> {
			if (times[0] <= now) {
				times[0] += times[1];
				task.run();
			}
		});
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * Unlike Bukkit, no broadcast permission is checked: the console and every player created so
	 * far get the message.
	 */
	public int broadcastMessage(String message) {
		console.sendMessage(message);
		players.values().forEach(player -> player.sendMessage(message));
		return players.size() + 1;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
	}

	// A tick is 50 milliseconds.
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// Unlike Bukkit, which counts server ticks, due times here follow the wall clock at 50 ms
		// a tick, and the returned id is just the number of tasks held.
		tasks.put(task, new long[] {System.currentTimeMillis() + delay * 50, period * 50});
		return tasks.size();
	}

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player, 0.0);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		return depositPlayer(player, -amount);
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player, getBalance(player) + amount);
		return new EconomyResponse();
	}

	private class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}

		public String getName() {
			return name;
		}
	}

	private class Online extends Sender implements Player {
		Online(String name) {
			super(name);
		}
	}
}
