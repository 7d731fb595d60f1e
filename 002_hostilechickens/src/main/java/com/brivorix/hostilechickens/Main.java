package com.brivorix.hostilechickens;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin {
	private final String pRadius = "range-radius", pLevel = "hostile-level", pDelay = "delay-in-ticks", pWorld = "world";

	private final int defaultRadius = 8, defaultLevel = 1, defaultDelay = 6;
	private final String defaultWorld = "world";

	private FileConfiguration config;
	
	private int radius, delay ,level;

	private ArrayList<World> worlds;
	
	private boolean skip = false; //Flips on every run; level 1 only shoots on every other run
	private EntityType type;
	
	public void onEnable() {
		worlds = new ArrayList<World>();
		config = getConfig();
		config.options().copyDefaults(true);
		
		radius = config.contains(pRadius) ? config.getInt(pRadius) : defaultRadius;
		level = config.contains(pLevel) ? config.getInt(pLevel) : defaultLevel;
		delay = config.contains(pDelay) ? config.getInt(pDelay) : defaultDelay;
		
		saveConfig();
		
		// Values outside 0 to 4 shoot arrows, but the later level checks still use the raw value.
		// Level 7 therefore raises spawns by 2.25 and strikes lightning.
		switch(level) {
			case 0:
				type = EntityType.SNOWBALL;
				break;
			case 1:
				type = EntityType.ARROW;
				break;
			case 2:
				type = EntityType.ARROW;
				break;
			case 3:
				type = EntityType.FIREBALL;
				break;
			case 4:
				type = EntityType.FIREBALL; //Well, at least fire and an annoying loop of thunderbolts
				break;
			default:
				type = EntityType.ARROW;
				break;		
		}
		
		for(String w : config.getStringList("worlds")) { //A string list, not ONE WORLD!
			if(worldExists(w))
				worlds.add(Bukkit.getWorld(w));
			else
				getLogger().warning("The follow world was not found: " + w);
		}
		
		getLogger().info("[HostileChickens] Made by plugin_author, from examplehost.example just because it sounded cool.");
		// The delay in ticks is both the first wait and the period. The default of 6 ticks is 0.3
		// seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
			if((level == 1 && !skip) || level > 1 || level == 0) { //If on level 1 && This is skipTick, do nothing. UNLESS: The level is higher.
				for(World world : worlds) {
					for(Player p : world.getPlayers()) {
						if(p.getGameMode() == GameMode.CREATIVE) continue; //Leave creative players alone
						// These are half-sizes, so the default radius 8 searches a 16-block cube
						// around the player.
						List<Entity> ent = p.getNearbyEntities(radius, radius, radius);
						for(Entity e : ent) {
							if(e.getType() == EntityType.CHICKEN) {
								Vector from = e.getLocation().toVector();
								Vector to = p.getLocation().toVector();
								Location chick = e.getLocation();
								if(level >= 3) //Fly into the air for higher levels
									chick.setY(chick.getY() + 2.25);
								else	 //And hop for lower ones
									chick.setY(chick.getY() + 1.5);
								// Velocity is 0.4 of the offset from the chicken's feet to the
								// player's feet, measured before the spawn point was raised. A
								// player 5 blocks east gets a projectile moving 2 blocks per tick
								// east.
								e.getWorld().spawnEntity(chick, type).setVelocity(to.subtract(from).multiply(.4)); //Multiply so it's slower
								if(level >= 4 && !skip)
									e.getWorld().strikeLightning(p.getLocation()); //Level 4 also strikes the player on every other run
							}
						}
					}
				}
			}
			// This toggles on every run at every level, so level 4 lightning also alternates.
			skip = !skip;
		}, delay, delay);

	}
	
	public void onDisable() {
		getLogger().info("[HostileChickens] All chickens should be peaceful again.");
	}
	
	private boolean worldExists(String w) {
		for(World world : Bukkit.getWorlds())
			if(world.getName().equalsIgnoreCase(w))
				return true;
		return false;
	}
	
}
