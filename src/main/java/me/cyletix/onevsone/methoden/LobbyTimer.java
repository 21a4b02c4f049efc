/*
 * Counts the lobby down once per second from 60, announcing with a sound at set marks and showing
 * the count on each player's level and XP bar. At zero, if exactly two players are online, it
 * teleports them to the numbered spawns and adds them to Main.online. It also sets warmup and
 * INGAME, cancels itself and starts WarmUp. With any other player count it resets to 60 and keeps
 * running.
 */
package me.cyletix.onevsone.methoden;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyTimer extends BukkitRunnable  {

	/**
	 * Static, so the count is shared by every instance of this class.
	 */
	public static int lobbytime = 60;
	
	@Override
	public void run() {
	String pre = Main.getMain().prefix;
	
	    if(lobbytime == 60 || lobbytime == 30 || lobbytime == 10 || lobbytime == 5 || lobbytime == 4 || lobbytime == 3 || lobbytime == 2 || lobbytime == 1) {
	    	Bukkit.broadcastMessage(pre + "§eDas Spiel Startet in §6" + lobbytime + " §e Sekunde(n)!");
	    	for(Player all : Bukkit.getOnlinePlayers()) {
	    	all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
	    }
	    }
	    
	    // The fraction of a full XP bar: 30 gives 0.5, 60 a full bar.
	    float exp = (float)(lobbytime / 60.0);
	    for(Player all : Bukkit.getOnlinePlayers()) {
	    all.setLevel(lobbytime);
	    all.setExp(exp);
	    }
	    
	    if(lobbytime == 0) {
	    	if(Bukkit.getOnlinePlayers().size() == 2) {
	    		for(Player all : Bukkit.getOnlinePlayers()) {
	    		this.spawnPlayer(all);
	    		all.playEffect(all.getLocation(), Effect.ENDER_SIGNAL, 3);
	    		Main.getMain().online.add(all.getName());
	    		Main.getMain().warmup = true;
	    		}
	    		Bukkit.broadcastMessage(pre + "§eDas Spiel beginnt nun!");
	    		Main.getMain().status = GameState.INGAME;
	    		// The decrement at the end still runs after cancel, leaving lobbytime at -1.
	    		cancel();
	    		new WarmUp().runTaskTimer(Main.getMain(), 0, 20L);
	    	}
	    	else {
	    		// The decrement below follows at once, so the next tick shows 59 and the 60
	    		// announcement is not repeated.
	    		lobbytime = 60;
	    		Bukkit.broadcastMessage(pre + "§cZu wenig Spieler Online Spiel Startet neu...");
	    	}
	    }
	lobbytime--;
	}
	
	private void spawnPlayer(Player p) {
		
			// The counter is raised before it is used, so spawn keys start at 1. All spawns share
			// one world key.
			int spawn = 0;
			// each online player gets the next numbered spawn from spawn.yml
			for(Player all : Bukkit.getOnlinePlayers()) {
				spawn++;
				World w = Bukkit.getWorld(Main.getMain().spawnCfg.getString("1vs1.Spawn.World"));
				double x = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".X");
				double y = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Y");
				double z = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Z");
				double yaw = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Yaw");
				double pitch = Main.getMain().spawnCfg.getDouble("1vs1.Spawn." + spawn + ".Pitch");
				all.teleport(new Location(w, x, y, z, (float)yaw, (float)pitch));
				// Clearing happens after the teleport, so the kit from WarmUp lands in an empty
				// inventory.
				all.getInventory().clear();
			}
	}		

}
