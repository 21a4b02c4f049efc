// Stand-in for the Minecraft server that loads the plugin (the host's part; the real server can't be
// had here): loads every plugins/*.jar in the working directory, then reads one action a line from
// standard input, fires its event as the real server would and prints what the server and the
// players are told. One world, "world"; players join at 0 64 0.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class StandInServer {

	public final Server server = new Server();

	public StandInServer() {
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws IOException {
		StandInServer host = new StandInServer();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			host.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while(!host.server.stopped && (line = in.readLine()) != null) host.act(line.trim());
	}

	/** Reads plugin.yml from the loader, makes its main class and enables it. */
	public void load(ClassLoader loader) {
		try {
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			System.out.println("[Server] Enabling " + description.getName() + " v" + description.getVersion());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			// The plugin is listed before onEnable runs, so one whose onEnable throws still
			// receives commands, whereas Bukkit disables such a plugin.
			server.plugins.add(plugin);
			plugin.onEnable();
		} catch (Throwable e) {
			e.printStackTrace(System.out);
		}
	}

	public Player player(String name) {
		for(Player p : server.players) if(p.getName().equals(name)) return p;
		throw new IllegalArgumentException("No player named " + name + " is online");
	}

	public void act(String line) {
		String[] a = line.split(" +");
		try {
			if(a[0].startsWith("/")) command(Bukkit.getConsoleSender(), a, 0);
			else if(a.length > 1 && a[1].startsWith("/")) command(player(a[0]), a, 1);
			else if(a[0].matches("join|chat|kill|quit|drop|hunger|damage|move|interact|click|break|place|ping|wait|look|stop")) action(a, line);
			else System.out.println("[Server] Unknown action: " + line);
		} catch (IllegalArgumentException e) {
			System.out.println("[Server] " + e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
		}
	}

	private void command(CommandSender sender, String[] a, int at) {
		String name = a[at].substring(1);
		for(JavaPlugin plugin : server.plugins) {
			Command command = plugin.getCommand(name);
			// A declared command with no executor set counts as unknown here; in Bukkit the owning
			// plugin's onCommand handles it.
			if(command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, name, Arrays.copyOfRange(a, at + 1, a.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + name);
	}

	private void action(String[] a, String line) {
		Player p = a.length > 1 && !a[0].matches("join|wait") ? player(a[1]) : null;
		switch(a[0]) {
		case "join":
			Player joined = new Player(a[1], a.length > 2 && a[2].equals("op"), new Location(server.world, 0, 64, 0, 0, 0));
			server.players.add(joined);
			PlayerJoinEvent join = new PlayerJoinEvent(joined, "§e" + joined.getName() + " joined the game");
			call(join);
			print(join.getJoinMessage());
			break;
		case "chat":
			// The chat event is called on this one thread, in line with the other actions, whereas
			// Bukkit fires it asynchronously for player chat.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, line.split(" +", 3)[2]);
			call(chat);
			System.out.println(String.format(chat.getFormat(), p.getName(), chat.getMessage()));
			break;
		case "kill":
			p.killer = a.length > 2 ? player(a[2]) : null;
			p.setHealth(0);
			List<ItemStack> drops = new ArrayList<>();
			// Only the 36 main slots become drops; the armour stays out of the list, unlike a
			// vanilla death without keepInventory.
			for(int slot = 0; slot < 36; slot++) if(p.getInventory().getItem(slot) != null) drops.add(p.getInventory().getItem(slot));
			PlayerDeathEvent death = new PlayerDeathEvent(p, drops, Math.min(7 * p.getLevel(), 100), p.getName() + " died");
			call(death);
			print(death.getDeathMessage());
			System.out.println("[Server] " + death.getDrops().size() + " drops and " + death.getDroppedExp() + " XP left");
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
			call(quit);
			server.players.remove(p);
			print(quit.getQuitMessage());
			break;
		case "drop":
			carry(new PlayerDropItemEvent(p), () -> {
				ItemStack item = p.getInventory().getItem(0);
				p.getInventory().setItem(0, null);
				return p.getName() + " dropped " + item;
			});
			break;
		case "hunger":
			carry(new FoodLevelChangeEvent(), () -> {
				p.setFoodLevel(p.getFoodLevel() - 1);
				return p.getName() + " has food level " + p.getFoodLevel();
			});
			break;
		case "damage":
			double amount = Double.parseDouble(a[2]);
			carry(new EntityDamageEvent(p), () -> {
				p.setHealth(Math.max(0, p.getHealth() - amount));
				return p.getName() + " has health " + p.getHealth();
			});
			break;
		case "move":
			Location from = p.getLocation();
			boolean turn = a.length > 6;
			PlayerMoveEvent move = new PlayerMoveEvent(p, from, new Location(from.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					turn ? Float.parseFloat(a[5]) : from.getYaw(), turn ? Float.parseFloat(a[6]) : from.getPitch()));
			carry(move, () -> {
				p.teleport(move.getTo());
				return p.getName() + " is at " + p.getLocation();
			});
			break;
		case "interact":
			call(new PlayerInteractEvent(p, p.getInventory().getItem(0)));
			break;
		case "click":
			Inventory open = p.getOpenInventory();
			if(open == null) throw new IllegalArgumentException(p.getName() + " has no inventory open");
			call(new InventoryClickEvent(p, open, open.getItem(Integer.parseInt(a[2]))));
			break;
		case "break":
			carry(new BlockBreakEvent(), () -> p.getName() + " broke a block");
			break;
		case "place":
			carry(new BlockPlaceEvent(), () -> p.getName() + " placed a block");
			break;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			call(ping);
			System.out.println("[Ping] " + ping.getMotd());
			break;
		case "wait":
			for(long end = server.tick + 20 * Long.parseLong(a[1]); server.tick < end && !server.stopped; ) tick();
			break;
		case "look":
			System.out.println("[Look] " + p.getName() + " at " + p.getLocation() + ", level " + p.getLevel() + ", exp " + p.getExp() + ", health " + p.getHealth()
					+ ", food " + p.getFoodLevel() + ", " + p.getGameMode() + ", flight " + p.getAllowFlight() + ", " + p.getInventory()
					+ ", armour " + Arrays.toString(p.getInventory().getArmorContents()) + ", open " + p.getOpenInventory());
			break;
		case "stop":
			Bukkit.shutdown();
		}
	}

	/** One tick: runs each task that is due. */
	private void tick() {
		server.tick++;
		for(BukkitRunnable task : new ArrayList<>(server.tasks.keySet())) {
			long[] next = server.tasks.get(task);
			if(next != null && next[0] <= server.tick) {
				next[0] = server.tick + next[1];
				task.run();
			}
		}
	}

	private void call(Event event) {
		server.pluginManager.callEvent(event);
	}

	/** Carries out what the event leaves to the server, or says that it was cancelled. */
	private void carry(Event event, Supplier<String> done) {
		call(event);
		System.out.println("[Server] " + (event.isCancelled() ? event.getClass().getSimpleName() + " cancelled" : done.get()));
	}

	private void print(String message) {
		if(message != null) System.out.println("[Broadcast] " + message);
	}
}
