/*
 * Cancels every hunger change, so players' food level never moves through this event.
 */
package me.cyletix.onevsone.Listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevel_Listener  implements Listener {
	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}
}
