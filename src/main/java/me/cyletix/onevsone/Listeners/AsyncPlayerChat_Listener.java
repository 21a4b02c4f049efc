package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.main.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChat_Listener implements Listener {
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Settings are re-read for every message, so a "chat" toggle from the settings menu
		// applies without a reload.
		FileConfiguration cfg = FileManager.getSettingsConfiguration();
		if(cfg.getBoolean("chat")) {
			// the message is passed as a format argument so '%' in chat text is not interpreted
			e.setFormat(Main.getMain().prefix + "§e" + p.getName() + "§7: %2$s");
		}
	}
}
