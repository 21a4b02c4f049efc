// Stand-in for the Bukkit/Spigot API, which no registry serves here.
// Every event here can be cancelled (the real API's Cancellable); the server then leaves it undone.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
