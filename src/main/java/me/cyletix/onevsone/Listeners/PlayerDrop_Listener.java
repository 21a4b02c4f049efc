/*
 * Blocks item drops outside a match, and during a match blocks them when "dropitems" is true; with
 * the default of true from setStandardConfig, drops are blocked at every stage.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDrop_Listener implements Listener {
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if(Main.getMain().status != GameState.INGAME) {
			e.setCancelled(true);
			return;
		}
		FileConfiguration cfg = FileManager.getSettingsConfiguration();
		if(cfg.getBoolean("dropitems")) e.setCancelled(true);
	}
}
