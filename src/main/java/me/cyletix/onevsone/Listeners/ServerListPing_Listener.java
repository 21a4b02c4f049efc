/*
 * Sets the server-list MOTD for the current game state from the strings readConfig prepared from
 * settings.yml; a status matching none of the three checks leaves the MOTD unchanged.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPing_Listener implements Listener {
	@EventHandler
	public void onServerListPing(ServerListPingEvent e) {
		if(Main.getMain().status == GameState.LOBBY) {
			e.setMotd(Main.getMain().lobby);
		}
		if(Main.getMain().status == GameState.INGAME) {
			e.setMotd(Main.getMain().ingame);
		}
		if(Main.getMain().status == GameState.RESTART) {
			e.setMotd(Main.getMain().endgame);
		}
	}
}
