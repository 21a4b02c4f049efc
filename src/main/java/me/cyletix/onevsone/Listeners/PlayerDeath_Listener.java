/*
 * Runs the rounds of a match. Each death while the status is INGAME counts as a round and moves a
 * level from the victim to the killer. For the first three rounds the victim is respawned, every
 * online player is sent back to a numbered spawn and a WarmUp task starts. The fourth counted
 * death names the player with more levels as winner and starts a Restart task. Drops and dropped
 * experience are cleared on every death, even outside a match.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.methoden.Restart;
import me.cyletix.onevsone.methoden.WarmUp;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath_Listener implements Listener {
	
	/**
	 * Counts deaths during INGAME; the round branches below depend on its value.
	 */
	int runden = 0;
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = e.getEntity();
			Player k = e.getEntity().getKiller();
			e.getDrops().clear();
			e.setDroppedExp(0);
			if(Main.getMain().status != GameState.INGAME) return;
			runden++;
			// Levels act as the score. A death without a killer scores for the opponent. The victim
			// loses one level but never goes below 0.
			if(k == null) for(Player all : Bukkit.getOnlinePlayers()) if(all != p) k = all;
			k.setLevel(k.getLevel()+1);
			p.setLevel(p.getLevel() == 0 ? 0 : p.getLevel()-1);
			
			if(runden == 1 || runden == 2 || runden == 3) {
				e.setDeathMessage(Main.getMain().prefix + "§eDer Spieler §c" + p.getName() + " §eist gestorben!");
				p.spigot().respawn();
				spawnPlayer(p);
				Main.getMain().warmup = true;
				p.getInventory().clear();
				p.getInventory().setArmorContents(null);
				new WarmUp().runTaskTimer(Main.getMain(), 0, 20);
			}
			else if(runden == 4) {
				// Scores have already been updated at this point, and a tie goes to the killer: if
				// both players hold 2 levels, k wins.
				Player winner = p.getLevel() > k.getLevel() ? p : k;
				e.setDeathMessage(Main.getMain().prefix + "§eDer Spieler §c" + p.getName() + " §eist gestorben!" + "\n" + Main.getMain().prefix + "§e§lDer Spieler §a" + winner.getName() + " §e§lhat die 1vs1 gewonnen!");
				new Restart().runTaskTimer(Main.getMain(), 0, 20);
			}
		}
	}
	
	private void spawnPlayer(Player p) {
		int spawn = 0;
		// The parameter is not used. Each online player gets the next spawn number in iteration
		// order, 1 then 2, and spawn keys that were never set read as 0.
		for(Player all : Bukkit.getOnlinePlayers()) {
			spawn++;
			World w = Bukkit.getWorld(Main.getMain().spawnCfg.getString("1vs1.Spawn.World"));
			double x = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".X");
			double y = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Y");
			double z = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Z");
			double yaw = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Yaw");
			double pitch = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Pitch");
			all.teleport(new Location(w, x, y, z, (float) yaw, (float) pitch));
			all.getInventory().clear();
		}
	}
}
