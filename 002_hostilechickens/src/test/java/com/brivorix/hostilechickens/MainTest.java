/*
 * Checks in one test that enabling writes the default config.yml, that a chicken 5 blocks from a
 * survival player fires an arrow within the first 6 ticks, and that disabling logs that chickens
 * are peaceful again.
 */
package com.brivorix.hostilechickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final Logger LOG = Logger.getLogger("HostileChickens");
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void enableWritesDefaultsFiresOnTheFirstRunAndDisableLogs() throws Exception {
		List<String> logged = new ArrayList<>();
		LOG.setFilter(record -> logged.add(record.getMessage()));
		Server server = new Server("world");
		JavaPlugin main = server.enable(folder.getRoot());
		assertEquals("range-radius: 8\nhostile-level: 1\ndelay-in-ticks: 6\nworlds: [world]\n", Files.readString(new File(folder.getRoot(), "HostileChickens/config.yml").toPath()));
		server.console("player Bob world 0 64 0 survival");
		server.console("chicken world 5 64 0");
		server.console("tick 6");
		// Index 2 is the arrow, since Bob and the chicken were added first; its velocity of -2 is
		// the offset -5 times 0.4, and its y is 1.5 above the chicken.
		assertEquals("ARROW at world 5.0 65.5 0.0 moving -2.0 0.0 0.0", Bukkit.getWorld("world").getEntities().get(2).toString());
		main.onDisable();
		assertTrue(logged.contains("[HostileChickens] All chickens should be peaceful again."));
	}
}
