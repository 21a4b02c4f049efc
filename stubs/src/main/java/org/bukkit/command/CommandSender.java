// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
