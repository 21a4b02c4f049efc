// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;

public class Bukkit {

	private static Server server;

	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[Server] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static List<Player> getOnlinePlayers() {
		return server.players;
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * The owner is ignored here; Bukkit makes it the holder of the new inventory.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static Messenger getMessenger() {
		return server.messenger;
	}

	public static void shutdown() {
		System.out.println("[Server] Stopping the server");
		for(JavaPlugin plugin : server.plugins) plugin.onDisable();
		server.tasks.clear();
		server.stopped = true;
	}

	/**
	 * Only prints here; Bukkit's reload disables and reloads all plugins.
	 */
	public static void reload() {
		System.out.println("[Server] Reloading the plugins");
	}
}
