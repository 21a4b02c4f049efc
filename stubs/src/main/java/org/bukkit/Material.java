// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit;

public enum Material {
	DIAMOND, WOOL, STONE_SWORD, FISHING_ROD, BOW, FIREBALL, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, GOLDEN_APPLE, ARROW
}
