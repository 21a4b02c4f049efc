/*
 * Sets the leave message for every quit. A quit during a match ends it: a win message is broadcast
 * to the players still online and a Restart task is started that runs every 20 ticks.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.methoden.Restart;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit_Listener implements Listener {
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(Main.getMain().status != GameState.INGAME) {
			e.setQuitMessage(Main.getMain().prefix + "§eDer Spieler §a" + p.getName() + " §ehat das Spiel verlassen!");
		}
		else {
			e.setQuitMessage(Main.getMain().prefix + "§eDer Spieler §c" + p.getName() + " §ehat das Spiel verlassen \n!");
			Bukkit.broadcastMessage(Main.getMain().prefix + "§e§lDu hast die 1vs1 gewonnen!");
			new Restart().runTaskTimer(Main.getMain(), 0, 20);
		}
	}
}
