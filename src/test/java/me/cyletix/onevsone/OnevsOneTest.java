/*
 * Drives the plugin end to end. Each test writes the YAML files under plugins/OnevsOne, swaps
 * System.out for a buffer, and sends text actions to a StandInServer through run. It then checks
 * the printed lines, the saved files and the shared state in Main, LobbyTimer and the server. The
 * first run of a test enables the plugin, and startGame builds on that to reach the fight.
 * LobbyTimer.lobbytime is static, so setUp puts it back to 60 before every test; tests set it to 0
 * so that the next "wait 1" decides the start.
 */
package me.cyletix.onevsone;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.methoden.LobbyTimer;
import me.cyletix.onevsone.methoden.Restart;
import me.cyletix.onevsone.methoden.WarmUp;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;
import standin.UpdateServer;

/**
 * Each job through Main as the stand-in server enables it and through the events that server fires.
 * The working directory is target/server.
 */
class OnevsOneTest {

	/**
	 * Holds the real console so that tearDown can restore it after each test has redirected
	 * System.out.
	 */
	static final PrintStream console = System.out;
	/**
	 * Collects everything the server, the players and the plugin print; run resets it, so each
	 * call returns only its own output.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Replaced by a new StandInServer in setUp, and again in tests that need a second, fresh
	 * enable.
	 */
	StandInServer host;

	@BeforeEach
	void setUp() throws IOException {
		// Removes what the previous test left, including saved settings and any downloaded
		// OnevsOne.jar, so each test starts from the files written below.
		delete(new File("plugins"));
		// Most tests turn autoupdate off; only autoUpdateOnlyForANewerVersion leaves it out and
		// points updateserver at a local HTTP server.
		write("settings.yml", "autoupdate: false");
		// Lobby at x 5, where joinInTheLobby expects joining players to stand.
		write("lobby.yml", "1vs1: {Lobby: {World: world, X: 5.0, Y: 70.0, Z: 5.0, Yaw: 90.0, Pitch: 0.0}}");
		// The keys '1' and '2' are quoted, so they load as strings, which is how the configuration
		// looks them up; lobbyCountdown expects the players at x 20 and -20 once the game starts.
		write("spawn.yml", "1vs1: {Spawn: {World: world, '1': {X: 20.0, Y: 64.0, Z: 0.0, Yaw: 0.0, Pitch: 0.0}, '2': {X: -20.0, Y: 64.0, Z: 0.0, Yaw: 180.0, Pitch: 0.0}}}");
		// lobbytime is static and outlives a test, so it is reset here.
		LobbyTimer.lobbytime = 60;
		// Autoflush on, and UTF-8 so that the § colour codes compare exactly as written in the
		// asserts.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		host = new StandInServer();
	}

	@AfterEach
	void tearDown() {
		// Runs after failing tests too, so the console is never left redirected.
		System.setOut(console);
	}

	static void write(String name, String text) throws IOException {
		File file = new File("plugins/OnevsOne", name);
		// Needed because setUp has just deleted the whole plugins folder.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	static void delete(File file) {
		// Depth first: a directory's entries go before the directory itself, since File.delete
		// fails on a non-empty directory; for a plain file or a missing path listFiles gives null
		// and only the final delete runs.
		File[] files = file.listFiles();
		if(files != null) for(File f : files) delete(f);
		file.delete();
	}

	/** Enables the plugin on the first call, runs the console actions and returns what they printed. */
	String run(String... actions) {
		out.reset();
		// Enabling waits for the first run, so a test can change files before it; a fresh host has
		// no plugins and is loaded again.
		if(host.server.plugins.isEmpty()) host.load(getClass().getClassLoader());
		for(String action : actions) host.act(action);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Alice (op) and Bob join and the lobby countdown ends. */
	void startGame() {
		run("join Alice op", "join Bob");
		// With the countdown at 0, one more second of waiting starts the game, as lobbyCountdown
		// shows, with Alice at spawn 1 and Bob at spawn 2.
		LobbyTimer.lobbytime = 0;
		run("wait 1");
	}

	Player p(String name) {
		return host.player(name);
	}

	long tasks(Class<?> type) {
		// Counts scheduled tasks of one class, e.g. 1 LobbyTimer in the lobby and 0 once the game
		// has started.
		return host.server.tasks.keySet().stream().filter(type::isInstance).count();
	}

	@Test
	void startWithLobbyAndSpawns() throws IOException {
		// An empty run only enables the plugin and returns what enabling printed.
		String out = run();
		assertTrue(out.contains("§a§lPlugin konnte Enabled werden!"));
		assertTrue(out.contains("no statistics are sent"));
		assertEquals(GameState.LOBBY, Main.getMain().status);
		// Twelve listeners are registered when all files are present, against none in
		// startWithoutSpawns.
		assertEquals(12, host.server.pluginManager.listeners.size());
		assertEquals(1, tasks(LobbyTimer.class));
		String settings = Files.readString(Path.of("plugins/OnevsOne/settings.yml"));
		// The header is saved line by line with "# " in front; the defaults startitem 10 and
		// hubserver lobby are written beside the given autoupdate.
		assertTrue(settings.startsWith("# \n# ###########\n# \n# Hier kannst du Settings einstellen!"));
		assertTrue(settings.contains("autoupdate: false") && settings.contains("startitem: 10") && settings.contains("hubserver: lobby"));
	}

	@Test
	void startWithoutSpawns() {
		// Without spawn.yml, enabling stops after the warning and registers no listener and no
		// task.
		new File("plugins/OnevsOne/spawn.yml").delete();
		String out = run();
		assertTrue(out.contains("Du musst den Spawns noch setzten"));
		assertTrue(host.server.pluginManager.listeners.isEmpty());
		assertTrue(host.server.tasks.isEmpty());
	}

	@Test
	void helpOnlyWithPermission() {
		run("join Alice op", "join Bob");
		// Only ops hold permissions on this server, so Alice gets the help lines and Bob only the
		// refusal.
		String out = run("Alice /1vs1", "Bob /1vs1");
		assertTrue(out.contains("[Alice] §e1vs1§7>>  §r§e/1vs1 setlobby §aSetzt die Lobby"));
		assertTrue(out.contains("[Bob] §e1vs1§7>>  §r§cDu hast dafür keine Permissons!"));
		assertFalse(out.contains("[Bob] §8"));
	}

	@Test
	void setLobbyAndSpawns() {
		// move takes x y z and an optional yaw and pitch: Alice stands at 3 65 4 facing yaw 90,
		// which setlobby then stores.
		run("join Alice op", "join Bob", "move Alice 3 65 4 90 10");
		// Bob has no permission, so his setspawn 3 prints nothing to him and writes no spawn 3.
		String out = run("Alice /1vs1 setlobby", "Alice /1vs1 setspawn 1", "move Alice -3 65 4", "Alice /1vs1 setspawn 2", "Bob /1vs1 setspawn 3");
		assertTrue(out.contains("[Alice] §e1vs1§7>>  §r§aSpawn wurde erfolgreich gesetzt!\n[Alice] Sound LEVEL_UP"));
		assertTrue(out.contains("[Alice] §e1vs1§7>>  §r§aSpawn §62 §awurde erfolgreich gesetzt!"));
		assertFalse(out.contains("[Bob]"));
		YamlConfiguration lobby = YamlConfiguration.loadConfiguration(new File("plugins/OnevsOne/lobby.yml"));
		assertEquals(3.0, lobby.getDouble("1vs1.Lobby.X"));
		assertEquals(90.0, lobby.getDouble("1vs1.Lobby.Yaw"));
		YamlConfiguration spawns = YamlConfiguration.loadConfiguration(new File("plugins/OnevsOne/spawn.yml"));
		assertEquals(3.0, spawns.getDouble("1vs1.Spawn.1.X"));
		assertEquals(-3.0, spawns.getDouble("1vs1.Spawn.2.X"));
		assertNull(spawns.get("1vs1.Spawn.3"));
	}

	@Test
	void startCommandAndStartItem() throws IOException {
		// startitem 15 replaces the default 10, and both the command and the start item read it.
		write("settings.yml", "autoupdate: false\nstartitem: 15");
		run("join Alice op", "join Bob", "Alice /1vs1 start");
		assertEquals(15, LobbyTimer.lobbytime);
		LobbyTimer.lobbytime = 60;
		p("Bob").getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		// Bob's diamond has no display name, so the countdown stays at 60; Alice's named start
		// item from joining sets it to 15.
		run("interact Bob");
		assertEquals(60, LobbyTimer.lobbytime);
		run("interact Alice");
		assertEquals(15, LobbyTimer.lobbytime);
	}

	@Test
	void settingsMenuFlipsTheChatFormat() throws IOException {
		run("join Alice op", "join Bob");
		// Until the chat setting is turned on, chat keeps the plain <name> format.
		assertTrue(run("chat Bob 100%").contains("<Bob> 100%"));
		assertTrue(run("Bob /1vs1 settings").contains("keine Permissons"));
		run("Alice /1vs1 settings");
		Inventory menu = p("Alice").getOpenInventory();
		assertEquals("§b§lSettings", menu.getTitle());
		assertEquals("WOOL \"§a§lChat\" x1", menu.getItem(0).toString());
		// Clicking slot 0 saves chat: true, closes the menu, adds the plugin prefix to chat lines
		// and turns the menu item's name red.
		run("click Alice 0");
		assertTrue(Files.readString(Path.of("plugins/OnevsOne/settings.yml")).contains("chat: true"));
		assertNull(p("Alice").getOpenInventory());
		assertTrue(run("chat Bob 100%").contains("§e1vs1§7>>  §r§eBob§7: 100%"));
		run("Alice /1vs1 settings");
		assertEquals("§c§lChat", p("Alice").getOpenInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void joinInTheLobby() {
		String out = run("join Alice op", "join Bob");
		assertTrue(out.contains("[Broadcast] §e1vs1§7>> §7Alice §ehat das Spiel betreten! §r"));
		assertEquals(5.0, p("Alice").getLocation().getX());
		assertEquals("§b§lStart", p("Alice").getInventory().getItem(0).getItemMeta().getDisplayName());
		// Only the op gets the start item in slot 0.
		assertNull(p("Bob").getInventory().getItem(0));
	}

	@Test
	void lobbyCountdown() {
		run("join Alice op", "join Bob");
		// ping shows the status text of each state: Warten in the lobby, Ingame during a game,
		// Restart afterwards.
		String out = run("ping", "wait 1");
		assertTrue(out.contains("[Ping] §aWarten... §r"));
		assertTrue(out.contains("Das Spiel Startet in §660 §e Sekunde(n)!\n[Alice] Sound NOTE_PLING"));
		// The level bar shows the seconds left: 60 after the first second.
		assertEquals(60, p("Bob").getLevel());
		LobbyTimer.lobbytime = 0;
		out = run("wait 1", "ping");
		assertEquals(GameState.INGAME, Main.getMain().status);
		assertTrue(out.contains("[Ping] §cIngame... §r"));
		assertEquals(20.0, p("Alice").getLocation().getX());
		assertEquals(-20.0, p("Bob").getLocation().getX());
		// Starting replaces the LobbyTimer task with one WarmUp task.
		assertEquals(0, tasks(LobbyTimer.class));
		assertEquals(1, tasks(WarmUp.class));

		// A second enable with a single player: the countdown at 0 finds too few players, goes
		// back to LOBBY and leaves lobbytime at 59.
		host = new StandInServer();
		run("join Alice op");
		LobbyTimer.lobbytime = 0;
		assertTrue(run("wait 1").contains("Zu wenig Spieler Online Spiel Startet neu..."));
		assertEquals(GameState.LOBBY, Main.getMain().status);
		assertEquals(59, LobbyTimer.lobbytime);
	}

	@Test
	void warmUpFreezesThenGivesTheKit() {
		startGame();
		// During the warm-up the walk to x 25 is put back, while the climb to y 65 and the turn to
		// yaw 45 go through, and the damage is cancelled.
		String out = run("move Alice 25 64 0", "move Alice 20 65 0 45 10", "damage Alice 5");
		assertTrue(out.contains("Alice is at world 20.0 64.0 0.0 yaw 0.0 pitch 0.0\n[Server] Alice is at world 20.0 65.0 0.0 yaw 45.0"));
		assertTrue(out.contains("EntityDamageEvent cancelled"));
		// Health is lowered by hand because damage is cancelled; after 21 seconds the warm-up has
		// ended, Alice is back at 20 and Bob holds the kit.
		p("Alice").setHealth(5);
		run("wait 21");
		assertFalse(Main.getMain().warmup);
		assertEquals(20.0, p("Alice").getHealth());
		assertEquals("Inventory [ 0: STONE_SWORD x1 1: FISHING_ROD x1 2: BOW x1 3: FIREBALL x1 4: LEATHER_HELMET x1 5: LEATHER_CHESTPLATE x1"
				+ " 6: LEATHER_LEGGINGS x1 7: LEATHER_BOOTS x1 8: GOLDEN_APPLE x2 9: ARROW x15 ]", p("Bob").getInventory().toString());
		// After the warm-up, walking and damage work: 20 minus 5 leaves 15.
		out = run("move Alice 25 64 0", "damage Alice 5");
		assertTrue(out.contains("Alice is at world 25.0 64.0 0.0") && out.contains("Alice has health 15.0"));
	}

	@Test
	void deathsThenRestartToTheHub() throws IOException {
		write("settings.yml", "autoupdate: false\nhubserver: arena-hub");
		startGame();
		// Bob walks away from his spawn so that the x check below shows he is sent back after the
		// death.
		run("wait 21", "move Bob 0 64 0");
		String out = run("kill Alice");
		assertTrue(out.contains("[Broadcast] §e1vs1§7>>  §r§eDer Spieler §cAlice §eist gestorben!\n[Server] 0 drops and 0 XP left"));
		assertEquals(1, p("Bob").getLevel());
		assertEquals(0, p("Alice").getLevel());
		assertEquals(20.0, p("Alice").getHealth());
		// A death puts both players back at their spawns, empties the inventories, heals the dead
		// player and starts a new warm-up.
		assertEquals(-20.0, p("Bob").getLocation().getX());
		assertNull(p("Bob").getInventory().getItem(0));
		assertTrue(Main.getMain().warmup);
		// After these deaths Bob's level is 2, he is named the winner and the state becomes
		// RESTART.
		out = run("kill Alice Bob", "kill Alice Bob", "kill Bob Alice", "ping");
		assertEquals(2, p("Bob").getLevel());
		assertTrue(out.contains("§e§lDer Spieler §aBob §e§lhat die 1vs1 gewonnen!"));
		assertEquals(GameState.RESTART, Main.getMain().status);
		assertTrue(out.contains("[Ping] §4Restart... §r"));
		out = run("wait 21");
		// After the restart delay every player is sent to hubserver over the BungeeCord channel,
		// then the server stops.
		assertTrue(out.contains("[Alice] BungeeCord: Connect arena-hub\n[Bob] BungeeCord: Connect arena-hub\n[Server] Stopping the server"));
		assertTrue(host.server.stopped);
	}

	@Test
	void quitInTheLobbyAndInTheGame() {
		// Leaving the lobby schedules no restart; in the game, Bob quitting makes Alice the winner
		// and moves to RESTART, and Alice quitting after that still leaves one Restart task.
		assertTrue(run("join Carl", "quit Carl").contains("[Broadcast] §e1vs1§7>>  §r§eDer Spieler §aCarl §ehat das Spiel verlassen!"));
		assertEquals(0, tasks(Restart.class));
		startGame();
		String out = run("quit Bob");
		assertTrue(out.contains("[Broadcast] §e1vs1§7>>  §r§e§lDu hast die 1vs1 gewonnen!"));
		assertEquals(GameState.RESTART, Main.getMain().status);
		run("quit Alice");
		assertEquals(1, tasks(Restart.class));
	}

	@Test
	void rulesOutsideTheGame() {
		run("join Alice op");
		// Outside a game, with one player in the lobby, hunger, drops, damage and block changes
		// are all cancelled.
		String out = run("hunger Alice", "drop Alice", "damage Alice 5", "break Alice", "place Alice");
		for(String event : new String[] {"FoodLevelChange", "PlayerDropItem", "EntityDamage", "BlockBreak", "BlockPlace"}) {
			assertTrue(out.contains(event + "Event cancelled"), event);
		}
	}

	@Test
	void dropsInTheGameFollowDropitems() throws IOException {
		startGame();
		assertTrue(run("drop Alice").contains("PlayerDropItemEvent cancelled"));
		// The file is changed after enabling and the next drop already follows it, so dropitems is
		// read at each drop.
		write("settings.yml", "autoupdate: false\ndropitems: false");
		assertTrue(run("drop Alice").contains("Alice dropped"));
	}

	@Test
	void autoUpdateOnlyForANewerVersion() throws IOException {
		File site = new File("site/update");
		site.mkdirs();
		HttpServer server = UpdateServer.start(0, site.getParentFile());
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Files.writeString(new File(site, "version.php").toPath(), "1.5\n");
			// version.php gives 1.5 against the plugin's 1.0 and updatejarurl.php points at
			// new.jar, so enabling downloads it into plugins/OnevsOne.jar and asks for a reload.
			Files.writeString(new File(site, "updatejarurl.php").toPath(), url + "/update/new.jar\n");
			Files.writeString(new File(site, "new.jar").toPath(), "new jar");
			write("settings.yml", "updateserver: " + url);
			String out = run();
			assertTrue(out.contains("Es ist ein Update Verfuegbar! Aktuelle Version: §e1.0 §aneue Version: §e1.5"));
			assertTrue(out.contains("[Server] Reloading the plugins"));
			assertEquals("new jar", Files.readString(Path.of("plugins/OnevsOne.jar")));

			Files.delete(Path.of("plugins/OnevsOne.jar"));
			// An equal version and text that is no version number both leave the plugin running
			// with no download.
			for(String version : new String[] {"1.0", "kaputt"}) {
				Files.writeString(new File(site, "version.php").toPath(), version);
				host = new StandInServer();
				out = run();
				assertTrue(!out.contains("Update") && out.contains("Plugin konnte Enabled werden!"), version);
			}
			assertFalse(new File("plugins/OnevsOne.jar").exists());
		} finally {
			// Stops the HTTP server even when an assertion has failed.
			server.stop(0);
		}
	}
}
