// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.event;

public interface Listener {
}
