// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
}
