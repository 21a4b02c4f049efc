/*
 * Prepares a player who joins while the status is LOBBY. The player gets the configured join
 * message with %PLAYER% replaced, survival mode, full health and food, no flight, and an empty
 * inventory and armour. They are teleported to the lobby saved by /1vs1 setlobby, and holders of
 * 1vs1.start get a start diamond in slot 0. Joins in other states keep the server's defaults.
 */
package me.cyletix.onevsone.Listeners;

import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoin_Listener implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(Main.getMain().status == GameState.LOBBY) {
			// replaceAll treats its first argument as a regular expression; %PLAYER% has no
			// special characters, so it matches literally.
			e.setJoinMessage(Main.getMain().joinnachicht.replaceAll("%PLAYER%", p.getName()));
			p.setGameMode(GameMode.SURVIVAL);
			p.setHealth(20);
			p.setFoodLevel(20);
			p.setAllowFlight(false);
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
			spawnPlayer(p);
			if(p.hasPermission("1vs1.start")) {
				giveItems(p.getInventory(), new ItemStack(Material.DIAMOND), "§b§lStart", 0);
			}
		}
	}
	
	private void spawnPlayer(Player p) {
		World w = Bukkit.getWorld(Main.getMain().lobbyCfg.getString("1vs1.Lobby.World"));
		double x = Main.getMain().lobbyCfg.getDouble("1vs1.Lobby.X");
		double y = Main.getMain().lobbyCfg.getDouble("1vs1.Lobby.Y");
		double z = Main.getMain().lobbyCfg.getDouble("1vs1.Lobby.Z");
		float yaw = (float) Main.getMain().lobbyCfg.getDouble("1vs1.Lobby.Yaw");
		float pitch = (float) Main.getMain().lobbyCfg.getDouble("1vs1.Lobby.Pitch");
		p.teleport(new Location(w, x, y, z, yaw, pitch));		
	}
	
	public void giveItems(Inventory inv, ItemStack item, String displayname, Integer slot) {
		ItemMeta meta = item.getItemMeta();
		if(displayname != null) meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
}
