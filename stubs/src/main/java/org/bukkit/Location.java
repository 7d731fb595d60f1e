// Stand-in for the game server's API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	/**
	 * Unlike the real class, coordinates are public fields.
	 */
	public double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}
}
