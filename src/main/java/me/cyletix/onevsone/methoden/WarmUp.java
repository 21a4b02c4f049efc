/*
 * Counts the warmup down from 20, once per second as LobbyTimer schedules it, broadcasting at set
 * marks. At zero it heals and feeds every online player and fills slots 0 to 9 with a fixed kit.
 * It then clears Main.warmup and cancels itself.
 */
package me.cyletix.onevsone.methoden;

import me.cyletix.onevsone.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class WarmUp extends BukkitRunnable {

	/**
	 * Counter for this instance, from 20 down to 0.
	 */
	int warmup = 20;
	
	@Override
	public void run() {
	    if(warmup == 20 || warmup == 10 || warmup == 5 ||warmup == 4 ||warmup == 3 ||warmup == 2 ||warmup == 1) {
	        Bukkit.broadcastMessage(Main.getMain().prefix + "§eDer Kampf geht in §7" + warmup + "§e Sekunde(n) los!");
	    }
	    if(warmup == 0) {
	        Bukkit.broadcastMessage(Main.getMain().prefix + "§eDas Kampf beginnt nun!");
	    	for(Player all : Bukkit.getOnlinePlayers()) {
	    		// 20 health points is ten hearts, and 20 is a full food bar.
	    		all.setHealth(20);
	    		all.setFoodLevel(20);
	    		giveItems(all.getInventory(), new ItemStack(Material.STONE_SWORD), null, 0);
	    		giveItems(all.getInventory(), new ItemStack(Material.FISHING_ROD), null, 1);
	    		giveItems(all.getInventory(), new ItemStack(Material.BOW), null, 2);
	    		giveItems(all.getInventory(), new ItemStack(Material.FIREBALL), null, 3);
	    		// The armor goes into plain hotbar slots 4 to 7 and is not worn. Slot 9 is the
	    		// first slot of the main inventory above the hotbar.
	    		giveItems(all.getInventory(), new ItemStack(Material.LEATHER_HELMET), null, 4);
	    		giveItems(all.getInventory(), new ItemStack(Material.LEATHER_CHESTPLATE), null, 5);
	    		giveItems(all.getInventory(), new ItemStack(Material.LEATHER_LEGGINGS), null, 6);
	    		giveItems(all.getInventory(), new ItemStack(Material.LEATHER_BOOTS), null, 7);
	    		giveItems(all.getInventory(), new ItemStack(Material.GOLDEN_APPLE,2), null, 8);
	    		giveItems(all.getInventory(), new ItemStack(Material.ARROW, 15), null, 9);
	    	}
	    	Main.getMain().warmup = false;
	        cancel();
	    }
	warmup--;
	}
	
	
	/**
	 * Sets a display name only when one is given. Every call here passes null, so items keep their
	 * default names.
	 */
	public void giveItems(Inventory inv, ItemStack item, String displayname, Integer slot)
	{
		ItemMeta meta = item.getItemMeta();
		
		if(displayname != null)
		meta.setDisplayName(displayname);
		
		// getItemMeta returns a copy, so the meta has to be written back before the item is
		// placed.
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}

}
