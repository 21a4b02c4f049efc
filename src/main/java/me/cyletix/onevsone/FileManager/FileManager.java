/*
 * Keeps the plugin's settings in plugins/OnevsOne/settings.yml. setStandardConfig fills in missing
 * keys with defaults and saves the file. readConfig turns the text settings into colour-coded
 * strings held on Main. Every call to getSettingsConfiguration reads the file again, so listeners
 * see a change as soon as it is saved, and a change made to a loaded configuration is lost unless
 * it is saved back.
 */
package me.cyletix.onevsone.FileManager;

import java.io.File;
import java.io.IOException;

import me.cyletix.onevsone.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public static File getSettingsFile() {
		// The path is relative to the server's working directory.
		return new File("plugins/OnevsOne", "settings.yml");
	}
	
	public static FileConfiguration getSettingsConfiguration() {
		return YamlConfiguration.loadConfiguration(getSettingsFile());
	}
	
	public static void setStandardConfig(){
		FileConfiguration cfg = getSettingsConfiguration();
		// With copyDefaults set, save writes each default whose key is missing from the file and
		// keeps the values already there, so edits made in the file survive.
		cfg.options().copyDefaults(true);
		cfg.options().header("\n###########\n\nHier kannst du Settings einstellen!\n\n###########");
		cfg.addDefault("prefix", "&e1vs1&7>> ");
		cfg.addDefault("joinnachicht", "&e1vs1&7>> &7%PLAYER% &ehat das Spiel betreten!");
		cfg.addDefault("chat", false);
		cfg.addDefault("autoupdate", true);
		cfg.addDefault("dropitems", true);
		cfg.addDefault("startitem", 10);
		cfg.addDefault("lobby", "&aWarten...");
		cfg.addDefault("ingame", "&cIngame...");
		cfg.addDefault("endgame", "&4Restart...");
		cfg.addDefault("hubserver", "lobby");
		cfg.addDefault("updateserver", "http://203.0.113.10");
		try {
			cfg.save(FileManager.getSettingsFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Translates '&' colour codes and appends " §r", so "&e1vs1&7>> " becomes "§e1vs1§7>>  §r".
	 * The hub server name is taken as typed.
	 * The keys come from setStandardConfig; other settings are read from the file at each use.
	 */
	public static void readConfig() {
		FileConfiguration cfg = FileManager.getSettingsConfiguration();
		Main.getMain().prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + " §r";
		Main.getMain().joinnachicht = ChatColor.translateAlternateColorCodes('&', cfg.getString("joinnachicht")) + " §r";
		Main.getMain().lobby = ChatColor.translateAlternateColorCodes('&', cfg.getString("lobby")) + " §r";
		Main.getMain().ingame = ChatColor.translateAlternateColorCodes('&', cfg.getString("ingame")) + " §r";
		Main.getMain().endgame = ChatColor.translateAlternateColorCodes('&', cfg.getString("endgame")) + " §r";
		Main.getMain().hubserver = cfg.getString("hubserver");
	}
}
