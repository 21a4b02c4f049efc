// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.inventory;

/**
 * A plain class with a public constructor here; in Bukkit, Inventory is an interface made through
 * Bukkit.createInventory.
 */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + " [");
		for(int slot = 0; slot < items.length; slot++) if(items[slot] != null) text.append(' ').append(slot).append(": ").append(items[slot]);
		return text + " ]";
	}
}
