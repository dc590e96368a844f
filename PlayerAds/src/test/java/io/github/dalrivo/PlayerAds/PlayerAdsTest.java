package io.github.dalrivo.PlayerAds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.StandInServer;

// Loads the plugin from target/classes through the server stand-in and types commands to it.
public class PlayerAdsTest {
	/**
	 * JUnit makes a new folder for each test; start writes config.yml into it only when given
	 * changes, else the plugin's saveDefaultConfig copies the bundled one on load.
	 */
	@TempDir
	Path root;
	ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;
	
	// Loads with config.yml's lines changed as given, or its defaults.
	void start(String... changes) throws Exception {
		if (changes.length > 0) {
			String config = Files.readString(Path.of("src/main/resources/config.yml"));
			for (String change : changes) {
				// For "price: 40" the key is "price" and the pattern "price:.*" replaces the first
				// match up to the line end, since the dot stops at a newline; only the first
				// occurrence of the key and a colon changes.
				config = config.replaceFirst(change.split(":")[0] + ":.*", change);
			}
			Files.createDirectories(root.resolve("plugins/PlayerAds"));
			Files.writeString(root.resolve("plugins/PlayerAds/config.yml"), config);
		}
		server = new StandInServer(root.toFile(), new PrintStream(output, true, "UTF-8"));
		server.load(new File("target/classes"));
	}
	
	// Runs the typed lines and returns what was printed.
	String type(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return output.toString("UTF-8");
	}
	
	String ticks(int count) throws Exception {
		output.reset();
		for (int i = 0; i < count; i++) {
			// Long.MAX_VALUE makes every task due, so each pass runs the ad task once whatever the
			// clock says.
			server.runTasks(Long.MAX_VALUE);
		}
		return ChatColor.stripColor(output.toString("UTF-8"));
	}
	
	double balance(String name) {
		return server.getBalance(server.player(name));
	}
	
	@Test
	void loadsAndShowsPrice() throws Exception {
		start();
		assertTrue(ChatColor.stripColor(type("Alice /adprice")).contains("is 100.0$! \nYour ad will be displayed 3 times: \nonce every 60 seconds!"));
	}
	
	@Test
	void placeadChargesAndQueues() throws Exception {
		start("price: 40");
		assertTrue(type("balance Alice 100", "Alice /placead buy stuff").contains("Your message has been added to the queue!"));
		assertEquals(60, balance("Alice"));
		assertTrue(type("Alice /readad Alice").contains("buy stuff \n"));
	}
	
	@Test
	void placeadRefusalsTakeNoMoney() throws Exception {
		start();
		assertTrue(type("console /placead hi").contains("Ads can only be placed by players!"));
		assertTrue(type("balance Bob 99", "Bob /placead hi").contains("Insufficient funds!"));
		assertTrue(type("balance Alice 250", "Alice /placead").contains("A message is required!"));
		assertTrue(type("Alice /placead hi", "Alice /placead hi").contains("You are already in the queue!"));
		// Bob's 99 is below the default price of 100, and Alice pays only once: 250 minus 100 for
		// her first ad leaves 150.
		assertEquals(99, balance("Bob"));
		assertEquals(150, balance("Alice"));
	}
	
	@Test
	void colourRule() throws Exception {
		start();
		type("balance Alice 100", "Alice /placead &cRed &kMagic &KBig \u00A7lBold");
		// The expected text has &c translated into a colour code, &k and &K removed, and the typed
		// bold code kept as it was.
		assertTrue(type("Alice /readad Alice").contains("\u00A7cRed Magic Big \u00A7lBold \n"));
		// A second start loads Main through a new class loader, so its static queue begins empty
		// and Alice can place an ad again.
		start("colored_ads: false");
		type("balance Alice 100", "Alice /placead &cRed \u00A7lBold");
		// With colored_ads off the ampersand code stays literal, the bold code is stripped, and
		// the text starts with the green code.
		assertTrue(type("Alice /readad Alice").contains("\u00A7a&cRed Bold \n"));
	}
	
	@Test
	void queueListsInOrder() throws Exception {
		start();
		assertTrue(type("Alice /queue").contains("The queue is empty!"));
		type("balance Alice 100", "balance Bob 100", "Alice /placead a", "Bob /placead b");
		assertTrue(ChatColor.stripColor(type("Alice /queue")).contains("1. Alice\n2. Bob\n"));
	}
	
	@Test
	void readadUsageAndUnknownName() throws Exception {
		start();
		assertTrue(type("Alice /readad").contains("Usage: /readad [player]"));
		assertTrue(type("Alice /readad Bob").contains("Player not in queue!"));
	}
	
	@Test
	void removeadDropsTheWholeEntry() throws Exception {
		start();
		assertTrue(type("console /removead").contains("Usage: /removead [player]"));
		assertTrue(type("console /removead Alice").contains("The player is not in the queue!"));
		type("balance Alice 100", "balance Bob 100", "Alice /placead a", "Bob /placead b");
		assertTrue(type("console /removead Alice").contains("Ad removed!"));
		type("console /clearqueue");
		assertEquals(0, balance("Alice"));
		// Removing gives no refund, so Alice keeps 0, while clearqueue refunds Bob, the only entry
		// left.
		assertEquals(100, balance("Bob"));
	}
	
	@Test
	void clearqueueRefundsOnlyWhenSet() throws Exception {
		start();
		assertTrue(ChatColor.stripColor(type("console /clearqueue")).contains("empty!\nconsole: Queue cleared!"));
		type("balance Alice 100", "Alice /placead a");
		assertTrue(type("console /clearqueue").contains("Players refunded!"));
		assertEquals(100, balance("Alice"));
		assertTrue(type("console /queue").contains("The queue is empty!"));
		start("refund: false");
		type("balance Alice 100", "Alice /placead a");
		assertFalse(type("console /clearqueue").contains("refunded"));
		assertEquals(0, balance("Alice"));
	}
	
	@Test
	void adsShownOnTimerWhileStarted() throws Exception {
		start("ad_number: 2");
		type("balance Alice 100", "balance Bob 100", "Alice /placead a", "Bob /placead b");
		assertEquals("", ticks(1));
		assertTrue(type("console /startads").contains("Playerads started!"));
		// With ad_number 2, Alice's ad reaches the console, Alice and Bob in that order on each of
		// two ticks, then leaves the queue.
		assertEquals("console: [Ad] Alice: a \nAlice: [Ad] Alice: a \nBob: [Ad] Alice: a \n".repeat(2), ticks(2));
		assertTrue(type("console /stopads").contains("Playerads stopped!"));
		assertEquals("", ticks(1));
		type("console /startads");
		// Bob's ad fills two of the three ticks; the third finds the queue empty and prints
		// nothing.
		assertEquals("console: [Ad] Bob: b \nAlice: [Ad] Bob: b \nBob: [Ad] Bob: b \n".repeat(2), ticks(3));
		assertFalse(type("console /clearqueue").contains("refunded"));
	}
}
