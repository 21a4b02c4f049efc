/*
 * Lets the start diamond shorten the lobby countdown. Any interaction with an item of type DIAMOND
 * named "§b§lStart" overwrites the shared static LobbyTimer.lobbytime with the startitem setting.
 * Empty hands and all other items leave the countdown as it is.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.methoden.LobbyTimer;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract_Listener implements Listener {
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		ItemStack item = e.getItem();
		// The start diamond from PlayerJoin_Listener does what /1vs1 start does.
		if(item != null && item.getType() == Material.DIAMOND && "§b§lStart".equals(item.getItemMeta().getDisplayName())) {
			FileConfiguration cfg = FileManager.getSettingsConfiguration();
			LobbyTimer.lobbytime = cfg.getInt("startitem");
		}
	}
}
