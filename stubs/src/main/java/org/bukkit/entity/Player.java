// Stand-in for the Bukkit/Spigot API, which no registry serves here.
// A player keeps its own state and prints what it is sent, hears and sees.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements Entity, CommandSender {

	private final String name;
	private final boolean op;
	private Location location;
	private int level;
	private float exp;
	private double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	public Player killer;

	/** An op holds every permission, any other player none. */
	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Player getKiller() {
		return killer;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return op;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Returns the feet location; Bukkit's adds the eye height.
	 */
	public Location getEyeLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] Sound " + sound);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[" + name + "] Effect " + effect);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * No range check here; Bukkit throws IllegalArgumentException for health below 0 or above the
	 * maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** Prints the channel and the strings in the message, as the BungeeCord proxy would read them. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if(!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) throw new IllegalArgumentException("Channel " + channel + " is not registered");
		StringBuilder text = new StringBuilder();
		try(DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			while(in.available() > 0) text.append(' ').append(in.readUTF());
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("[" + name + "] " + channel + ":" + text);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		/**
		 * Only resets health here; a real respawn also moves the player to a spawn point and fires
		 * PlayerRespawnEvent.
		 */
		public void respawn() {
			health = 20;
		}
	}
}
