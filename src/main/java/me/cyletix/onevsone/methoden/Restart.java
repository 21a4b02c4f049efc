/*
 * Counts down twenty runs before a shutdown, broadcasting at set marks. On the last run it sends
 * every online player to the hub server through BungeeCord and stops the server. Creating an
 * instance sets the status to RESTART. The caller chooses the tick rate when it schedules the
 * task.
 */
package me.cyletix.onevsone.methoden;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Restart extends BukkitRunnable {

	int restart = 20;
	
	public Restart() {
		Main.getMain().status = GameState.RESTART;
	}
	
	@Override
	public void run() {
	    if(restart == 20 || restart == 10 || restart == 5 ||restart == 4 ||restart == 3 ||restart == 2 ||restart == 1) {
	        Bukkit.broadcastMessage(Main.getMain().prefix + "§cDer Server startet in §e" + restart + " §cSekunde(n) neu!");
	    }
	    if(restart == 0) {
	    	// send every player to the hub server via BungeeCord before shutting down
	    	ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(b);
        try {
        // A BungeeCord Connect message is the subcommand followed by the target server name, both
        // as UTF strings. The same bytes are sent to each player.
        data.writeUTF("Connect");
		data.writeUTF(Main.getMain().hubserver);
		
		for(Player all : Bukkit.getOnlinePlayers()) {
		all.sendPluginMessage(Main.getMain(), "BungeeCord", b.toByteArray());
		}
		}
        catch (IOException e1) 
		{
		e1.printStackTrace();
		}
		// The shutdown happens even if writing the message failed.
		Bukkit.shutdown();
		
		
		
	    }
	restart--;
	}

}
