/*
 * Makes chickens shoot at nearby players. On enable it loads radius, level and delay from config,
 * resolves the configured worlds, picks a projectile type from the level, registers the command
 * and starts a repeating task. On each run, for every non-creative player in those worlds, the
 * task spawns a projectile above each chicken within the radius, aimed at that player. The config
 * values, the worlds list and the cached type are shared with ChickensCommand, which reloads them
 * by calling loadConfig, updateWorlds and setEntityType in that order.
 */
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
	
	private final String pRadius = "range-radius";
	private final String pLevel = "hostile-level";
	private final String pDelay = "delay-in-ticks";
	private final String pWorld = "world";
	
	private final int defaultRadius = 8;
	private final int defaultLevel = 1;
	private final int defaultDelay = 6;
	private final String defaultWorld = "world";
	
	private FileConfiguration config;
	private int radius, delay, level;
	private ArrayList<World> worlds;
	/**
	 * Flipped on every run, so level 4 lightning happens only on alternate runs.
	 */
	private boolean skip = false;
	private EntityType type;
	
	public void onEnable() {
		worlds = new ArrayList<World>();
		loadConfig();
		this.config = getConfig();
		this.config.options().copyDefaults(true);
		
		saveConfig();
		updateWorlds();
		setEntityType(getEntityType());
		
		getCommand("chickens").setExecutor(new ChickensCommand(this));
		getLogger().info("[HostileChickens] Made by pluginauthor, from hostingsite.example just because it sounded cool.");
		run();
	}
	
	public void onDisable() {
		getLogger().info("[HostileChickens] All chickens should be peaceful again.");
	}
	
	private void run() {
		// The delay is read when the task is scheduled and serves as both the first wait and the
		// period in ticks; the default of 6 gives about three runs a second at 20 ticks per
		// second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
		    // At level 1 only every other run fires
		    skip = !skip;
			if(level != 1 || !skip) {
				for(final World world : worlds) {
					for(final Player player : world.getPlayers()) {
						if(player.getGameMode() != GameMode.CREATIVE) {
							// The radius is used on all three axes, so the default of 8 searches a
							// 16-block box centred on the player.
							final List<Entity> entities = player.getNearbyEntities(radius, radius, radius);
							for(final Entity entity : entities) {
								if(entity.getType() == EntityType.CHICKEN) {
									final Vector from = entity.getLocation().toVector();
									final Vector to = player.getLocation().toVector();

										final Location chick = entity.getLocation();
										if(level >= 3) {
											chick.setY(chick.getY()+2.25D);
										} else {
											chick.setY(chick.getY()+1.5D);
										}
										// The velocity is the chicken-to-player vector scaled by
										// 0.4, so a player 10 blocks east gets a speed of 4 east;
										// farther players receive faster shots.
										player.getWorld().spawnEntity(chick, type).setVelocity(to.subtract(from).multiply(0.4));
										if(level >= 4 && !skip) {
											entity.getWorld().strikeLightning(player.getLocation());
										}
								}
							}
						}
					}
				}
			}
		}, delay, delay);
	}
	
	public EntityType getEntityType() {
		// Any level outside 0 to 4 falls back to arrows.
		switch(level) {
			case 0: return EntityType.SNOWBALL;
			case 1: return EntityType.ARROW;
			case 2: return EntityType.ARROW;
			case 3: return EntityType.FIREBALL;
			case 4: return EntityType.FIREBALL;
			default: return EntityType.ARROW;
		}
	}
	
	public void setEntityType(final EntityType type) {
		this.type = type;
	}
	
	public void updateWorlds() {
		worlds.clear();
		// Reads the "worlds" key and matches names case-insensitively; unknown names are logged
		// and skipped, so an empty result leaves the task idle.
		for(final String w : config.getStringList("worlds")) {
			if(worldExists(w)) {
				worlds.add(Bukkit.getWorld(w));
			} else {
				getLogger().warning("The following world was not found: "+w);
			}
		}
	}

	public List<World> getWorlds() {
		return this.worlds;
	}
	
	public List<String> getWorldsString() {
		final List<String> list = new ArrayList<String>();
		for(final World w : getWorlds()) {
			list.add(w.getName());
		}
		return list;
	}
	
	public void loadConfig() {
		// Rereads the file from disk first, and any absent key falls back to its default constant.
		reloadConfig();
		config = getConfig();
		radius = config.contains(pRadius) ? config.getInt(pRadius) : defaultRadius;
		level = config.contains(pLevel) ? config.getInt(pLevel) : defaultLevel;
		delay = config.contains(pDelay) ? config.getInt(pDelay) : defaultDelay;
	}
	
	public int getRadius() {
		return radius;
	}
	public int getDelay() {
		return delay;
	}
	public EntityType getType() {
		return type;
	}
	public int getLevel() {
		return level;
	}
	
	private boolean worldExists(final String w) {
		for(World world : Bukkit.getWorlds()) {
			if(world.getName().equalsIgnoreCase(w)) {
				return true;
			}
		}
		return false;
	}
}
