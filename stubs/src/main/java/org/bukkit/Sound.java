// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit;

public enum Sound {
	LEVEL_UP, NOTE_PLING
}
