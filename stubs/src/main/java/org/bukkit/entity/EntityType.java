// Stand-in for the game server's API.
package org.bukkit.entity;

public enum EntityType {
	CHICKEN, PLAYER, ARROW, SNOWBALL, FIREBALL, LIGHTNING
}
