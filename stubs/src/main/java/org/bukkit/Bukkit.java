// Stand-in for the game server's API.
package org.bukkit;

import java.util.List;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static List<World> getWorlds() {
		return server.worlds;
	}

	public static World getWorld(String name) {
		return getWorlds().stream().filter(world -> world.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}
}
