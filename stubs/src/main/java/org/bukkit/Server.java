// Stand-in for the Bukkit/Spigot API, which no registry serves here.
// Holds what the stand-in server (standin.StandInServer) keeps: players, plugins, listeners and tasks.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

	public final List<Player> players = new ArrayList<>();
	public final List<JavaPlugin> plugins = new ArrayList<>();
	public final PluginManager pluginManager = new PluginManager();
	public final Messenger messenger = new Messenger();
	/** Each task with the tick of its next run and its period. */
	public final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
	public final World world = new World("world");
	public long tick;
	public boolean stopped;

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
