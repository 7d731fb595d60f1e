// Stand-in for the game server's API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> ticks = new ArrayList<>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		final long[] wait = {delay};
		ticks.add(() -> {
			if (--wait[0] <= 0) {
				wait[0] = period;
				task.run();
			}
		});
		return ticks.size();
	}

	/**
	 * Not in the real scheduler; each call advances all tasks one tick.
	 */
	public void tick() {
		new ArrayList<>(ticks).forEach(Runnable::run);
	}
}
