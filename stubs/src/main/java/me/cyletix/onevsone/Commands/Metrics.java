// Stand-in for the plugin-statistics service's client, whose service can't be had here: nothing
// leaves the machine.
package me.cyletix.onevsone.Commands;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public boolean start() {
		Bukkit.getConsoleSender().sendMessage("Metrics stand-in: no statistics are sent");
		return true;
	}
}
