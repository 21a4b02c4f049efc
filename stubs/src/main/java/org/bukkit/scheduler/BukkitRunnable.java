// Stand-in for the Bukkit/Spigot API, which no registry serves here.
// The task runs on the stand-in server's tick, 20 ticks a second of server time.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	/** A delay of 0 runs on the next tick, as on the real server. */
	public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Server server = Bukkit.getServer();
		server.tasks.put(this, new long[] {server.tick + Math.max(delay, 1), period});
		return this;
	}

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}
}
