/*
 * Toggles the "chat" setting in settings.yml when a player clicks wool in the inventory titled
 * like OnevsOne_Command's settings menu, then closes that menu. AsyncPlayerChat_Listener reloads
 * the setting on each message, so the new value applies from the next chat line.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.FileManager.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryClick_Listener implements Listener {
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Any exception thrown in the toggle is dropped silently, including a failed save, which
		// leaves the file unchanged.
		try {
			if(e.getInventory().getTitle().equalsIgnoreCase("§b§lSettings")) {
				// Only the item type is checked, so any wool in that inventory toggles the
				// setting.
				if(e.getCurrentItem().getType().equals(Material.WOOL)) {
					FileConfiguration cfg = FileManager.getSettingsConfiguration();
					if(!cfg.getBoolean("chat")) {
						Inventory inv = Bukkit.createInventory(null, 27, "§b§lSettings");
						giveItems(inv, new ItemStack(Material.WOOL), "§c§lChat", 0);
						cfg.set("chat", true);
						cfg.save(FileManager.getSettingsFile());
						p.closeInventory();
					}
					else {
						Inventory inv = Bukkit.createInventory(null, 27, "§b§lSettings");
						giveItems(inv, new ItemStack(Material.WOOL), "§a§lChat", 0);
						cfg.set("chat", false);
						cfg.save(FileManager.getSettingsFile());
						p.closeInventory();
					}
				}
			}
		}catch(Exception ex) {}
	}
	
	public void giveItems(Inventory inv, ItemStack item, String displayname, Integer slot) {
		ItemMeta meta = item.getItemMeta();
		if(displayname != null) meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
}
