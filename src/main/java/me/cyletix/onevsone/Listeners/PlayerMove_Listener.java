package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove_Listener implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// During the warm-up players can turn but not walk: a move to another x or z is put back.
		if(Main.getMain().warmup) {
			if(e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
				e.setTo(e.getFrom());
			}
		}
	}
}
