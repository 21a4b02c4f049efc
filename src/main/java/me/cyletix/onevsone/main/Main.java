/*
 * Sets up the 1vs1 plugin at startup: it writes and reads the settings, registers the 1vs1 command
 * and the BungeeCord channel, and then either starts the lobby phase or stays idle. The instance
 * saved in onEnable is what getMain returns. The timers reach it that way and share its status,
 * online list, warmup flag and message strings. Listeners and the LobbyTimer start only when both
 * lobby.yml and spawn.yml already exist in the data folder. Until then, only the command works.
 */
package me.cyletix.onevsone.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.cyletix.onevsone.Commands.Metrics;
import me.cyletix.onevsone.Commands.OnevsOne_Command;
import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.Listeners.AsyncPlayerChat_Listener;
import me.cyletix.onevsone.Listeners.BlockPlaceBlockBreak_Listener;
import me.cyletix.onevsone.Listeners.EntityDamage_Listener;
import me.cyletix.onevsone.Listeners.FoodLevel_Listener;
import me.cyletix.onevsone.Listeners.InventoryClick_Listener;
import me.cyletix.onevsone.Listeners.PlayerDeath_Listener;
import me.cyletix.onevsone.Listeners.PlayerDrop_Listener;
import me.cyletix.onevsone.Listeners.PlayerInteract_Listener;
import me.cyletix.onevsone.Listeners.PlayerJoin_Listener;
import me.cyletix.onevsone.Listeners.PlayerMove_Listener;
import me.cyletix.onevsone.Listeners.PlayerQuit_Listener;
import me.cyletix.onevsone.Listeners.ServerListPing_Listener;
import me.cyletix.onevsone.methoden.AutoUpdate;
import me.cyletix.onevsone.methoden.LobbyTimer;
import me.cyletix.onevsone.uilt.GameState;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public String prefix;
	public String joinnachicht;
	public String lobby;
	public String ingame;
	public String endgame;
	public String hubserver;
	private static Main main;
	public GameState status;
	/**
	 * Both files are resolved against the data folder while the plugin object is being
	 * constructed, before onEnable runs.
	 */
	public File lobbyFile = new File(getDataFolder(), "lobby.yml");
	public FileConfiguration lobbyCfg = YamlConfiguration.loadConfiguration(lobbyFile);
	public File spawnFile = new File(getDataFolder(), "spawn.yml");
	public FileConfiguration spawnCfg = YamlConfiguration.loadConfiguration(spawnFile);
	/**
	 * Names of the players moved into the arena when the lobby countdown reaches zero; LobbyTimer
	 * adds them.
	 */
	public List<String> online = new ArrayList<>();
	/**
	 * True from the teleport into the arena until WarmUp hands out the kit; LobbyTimer sets it and
	 * WarmUp clears it.
	 */
	public boolean warmup = false;
	
	
	@Override
	public void onEnable() {
		// Assigned first so that code called from here on, including the timers, can reach this
		// instance through getMain.
		main= this;
		FileManager.setStandardConfig();
		FileManager.readConfig();
		registerCommands();

	    // A failure to start Metrics is swallowed so the rest of the startup still runs.
	    try {
	        Metrics metrics = new Metrics(this);
	        metrics.start();
	    } catch (IOException e) {
	    }
	    
	    FileConfiguration cfg = FileManager.getSettingsConfiguration();
		// Restart sends its Connect messages on this channel, so it must be registered before any
		// of them are sent.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		if(cfg.getBoolean("autoupdate")) {
	    	new AutoUpdate();
	    }
	    // Without both arena files, status stays null and no listeners or timer are registered.
	    if(lobbyFile.exists() && spawnFile.exists()) {
	    	  Bukkit.getConsoleSender().sendMessage(prefix + "§e=====§b§l1vs1§e=====");
		      Bukkit.getConsoleSender().sendMessage(prefix + "§a§lPlugin konnte Enabled werden!");
		      Bukkit.getConsoleSender().sendMessage(prefix + "§e=====§b§l1vs1§e=====");
	    	status = GameState.LOBBY;
	    	registerEvents();
	    	// Starts at once and repeats every 20 ticks, about once per second.
	    	new LobbyTimer().runTaskTimer(this, 0, 20);
	    }
	    else {
	    	  Bukkit.getConsoleSender().sendMessage(prefix + "§e=====§b§l1vs1§e=====");
		      Bukkit.getConsoleSender().sendMessage(prefix + "§4§lPlugin konnte nicht Enabled werden!");
		      Bukkit.getConsoleSender().sendMessage(prefix + "§c§lDu musst den Spawns noch setzten");
		      Bukkit.getConsoleSender().sendMessage(prefix + "§e=====§b§l1vs1§e=====");
	    }
		
	    
	}
	
	@Override
	public void onDisable() {
		
	}
	
    private void registerCommands(){
    	getCommand("1vs1").setExecutor(new OnevsOne_Command());
    }
	
    private void registerEvents(){
       getServer().getPluginManager().registerEvents(new PlayerJoin_Listener(), this);
       getServer().getPluginManager().registerEvents(new PlayerInteract_Listener(), this);
       getServer().getPluginManager().registerEvents(new ServerListPing_Listener(), this);
       getServer().getPluginManager().registerEvents(new PlayerMove_Listener(), this);
       getServer().getPluginManager().registerEvents(new AsyncPlayerChat_Listener(), this);
       getServer().getPluginManager().registerEvents(new PlayerDeath_Listener(), this);
       getServer().getPluginManager().registerEvents(new PlayerQuit_Listener(), this);
       getServer().getPluginManager().registerEvents(new FoodLevel_Listener(), this);
       getServer().getPluginManager().registerEvents(new EntityDamage_Listener(), this);
       getServer().getPluginManager().registerEvents(new BlockPlaceBlockBreak_Listener(), this);
       getServer().getPluginManager().registerEvents(new PlayerDrop_Listener(), this);
       getServer().getPluginManager().registerEvents(new InventoryClick_Listener(), this);
    }
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static Main getMain() {
		return main;
	}
}
