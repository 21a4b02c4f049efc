/*
 * Handles the /1vs1 command for players. With no arguments it lists the subcommands. With one or
 * two arguments it saves the lobby or a numbered spawn, reads the start setting, or opens the
 * settings menu. Positions go into Main's lobbyCfg and spawnCfg and are saved to their files at
 * once, and PlayerJoin_Listener and PlayerDeath_Listener read them back from there. Each action
 * checks its own 1vs1.* permission. Senders that are not players get no reply, and neither do
 * unmatched arguments; the method always returns true, so Bukkit never shows the command's usage
 * text.
 */
package me.cyletix.onevsone.Commands;

import java.io.IOException;

import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.main.Main;
import me.cyletix.onevsone.methoden.LobbyTimer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OnevsOne_Command implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// The name check makes this executor ignore any other command it is called for.
		if(cmd.getName().equalsIgnoreCase("1vs1")) {
			if(cs instanceof Player) {
				Player p = (Player) cs;
				if(args.length == 0) {
					if(p.hasPermission("1vs1.use")) {
						p.sendMessage("§8§l======§7§l1vs1§8§l======");
						p.sendMessage("");
						p.sendMessage(Main.getMain().prefix + "§e/1vs1 setlobby §aSetzt die Lobby");
						p.sendMessage("");
						p.sendMessage(Main.getMain().prefix + "§e/1vs1 setspawn <Zahl> §aSetzt den jewaligen Spawn");
						p.sendMessage("");
						p.sendMessage(Main.getMain().prefix + "§e/1vs1 start §aStartet das Spiel");
						p.sendMessage("");
						p.sendMessage(Main.getMain().prefix + "§e/1vs1 settings §aÖffnet die Settings");
						p.sendMessage("");
						p.sendMessage("§8§l======§7§l1vs1§8§l======");
					}
					else {
						p.sendMessage(Main.getMain().prefix + "§cDu hast dafür keine Permissons!");
					}
					return true;
				}
				if(args.length == 1) {
					// Stores the player's world, position and view in lobby.yml. The confirmation
					// message and sound come only after the save succeeds; an IOException is only
					// printed to the log.
					if(args[0].equalsIgnoreCase("setlobby")) {
						if(p.hasPermission("1vs1.setlobby")) {
							Main.getMain().lobbyCfg.set("1vs1.Lobby.World", p.getWorld().getName());
							Main.getMain().lobbyCfg.set("1vs1.Lobby.X", p.getLocation().getX());
							Main.getMain().lobbyCfg.set("1vs1.Lobby.Y", p.getLocation().getY());
							Main.getMain().lobbyCfg.set("1vs1.Lobby.Z", p.getLocation().getZ());
							Main.getMain().lobbyCfg.set("1vs1.Lobby.Yaw", p.getLocation().getYaw());
							Main.getMain().lobbyCfg.set("1vs1.Lobby.Pitch", p.getLocation().getPitch());
							try {
								Main.getMain().lobbyCfg.save(Main.getMain().lobbyFile);
								p.sendMessage(Main.getMain().prefix + "§aSpawn wurde erfolgreich gesetzt!");
								p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1, 1);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						else {
							p.sendMessage(Main.getMain().prefix + "§cDu hast dafür keine Permissons!");
						}
						return true;
					}
					// Copies the "startitem" setting into the static LobbyTimer.lobbytime without
					// sending a message; control then reaches the final return true.
					if(args[0].equalsIgnoreCase("start")) {
						if(p.hasPermission("1vs1.start")) {
							FileConfiguration cfg = FileManager.getSettingsConfiguration();
							LobbyTimer.lobbytime = cfg.getInt("startitem");
						}
					}
					// Opens the settings menu; its wool is named for the current chat setting as
					// InventoryClick_Listener names it.
					if(args[0].equalsIgnoreCase("settings")) {
						if(p.hasPermission("1vs1.settings")) {
							FileConfiguration cfg = FileManager.getSettingsConfiguration();
							// 27 slots make three rows. The title must equal the one
							// InventoryClick_Listener compares against, or clicks in this menu
							// toggle nothing.
							Inventory inv = Bukkit.createInventory(null, 27, "§b§lSettings");
							giveItems(inv, new ItemStack(Material.WOOL), cfg.getBoolean("chat") ? "§c§lChat" : "§a§lChat", 0);
							p.openInventory(inv);
						}
						else {
							p.sendMessage(Main.getMain().prefix + "§cDu hast dafür keine Permissons!");
						}
						return true;
					}
				}
				if(args.length == 2) {
					// The permission is checked before the subcommand, so a player without
					// 1vs1.setspawn gets no reply to any two-argument command.
					if(p.hasPermission("1vs1.setspawn")) {
						if(args[0].equalsIgnoreCase("setspawn")) {
							// The world is stored under one key shared by all spawns, so the
							// latest setspawn decides the world for every spawn. args[1] is used
							// in the key as typed: "/1vs1 setspawn 2" writes 1vs1.Spawn.2.X and
							// the keys after it, and PlayerDeath_Listener looks spawns up by
							// numbers counting from 1.
							Main.getMain().spawnCfg.set("1vs1.Spawn.World", p.getWorld().getName());
							Main.getMain().spawnCfg.set("1vs1.Spawn." + args[1] + ".X", p.getLocation().getX());
							Main.getMain().spawnCfg.set("1vs1.Spawn." + args[1] + ".Y", p.getLocation().getY());
							Main.getMain().spawnCfg.set("1vs1.Spawn." + args[1] + ".Z", p.getLocation().getZ());
							Main.getMain().spawnCfg.set("1vs1.Spawn." + args[1] + ".Yaw", p.getLocation().getYaw());
							Main.getMain().spawnCfg.set("1vs1.Spawn." + args[1] + ".Pitch", p.getLocation().getPitch());
							try {
								Main.getMain().spawnCfg.save(Main.getMain().spawnFile);
								p.sendMessage(Main.getMain().prefix + "§aSpawn §6" + args[1] + " §awurde erfolgreich gesetzt!");
								p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 1, 1);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Sets the display name when one is given and puts the item in the slot, replacing what was
	 * there.
	 */
	public void giveItems(Inventory inv, ItemStack item, String displayname, Integer slot) {
		ItemMeta meta = item.getItemMeta();
		if(displayname != null) meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
}
