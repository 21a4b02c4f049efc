// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}

	/** null takes off all armour. */
	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items;
	}
}
