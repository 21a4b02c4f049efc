package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage_Listener implements Listener {
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Players take damage only in the fight: not outside INGAME and not during the warm-up.
		if(e.getEntity() instanceof Player) {
			if(Main.getMain().status != GameState.INGAME || Main.getMain().warmup) {
				e.setCancelled(true);
			}
		}
	}
}
