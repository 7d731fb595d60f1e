// Stand-in for the game server's API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
		getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), location.x, location.y, location.z);
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * Compares positions only; the real method grows the bounding box by these amounts.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		return getWorld().getEntities().stream().filter(e -> e != this && Math.abs(e.location.x - location.x) <= x
				&& Math.abs(e.location.y - location.y) <= y && Math.abs(e.location.z - location.z) <= z).toList();
	}

	public String toString() {
		return type + " at " + getWorld().getName() + " " + location.toVector() + " moving " + velocity;
	}
}
