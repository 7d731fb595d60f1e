// Stand-in for the game server's API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final GameMode gameMode;
	private final List<String> permissions;

	public Player(String name, Location location, GameMode gameMode, List<String> permissions) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.gameMode = gameMode;
		this.permissions = permissions;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/**
	 * Only listed names count; real players also gain default and operator permissions.
	 */
	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission.getName());
	}
}
