// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
