/*
 * Runs the plugin end to end on the test Server class: each test may write a config.yml into a
 * temporary plugin folder, enables the plugin, adds two players by console lines and compares what
 * it prints, logs or returns from getters. run clears the captured output first, so each result
 * holds only the output of the lines passed to it.
 */
package com.brivorix.hostilechickens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	private static final Logger LOG = Logger.getLogger("HostileChickens");
	private static final String NO = "§cYou don't have permission to do that!\n";
	private final List<String> logged = new ArrayList<>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path settings;
	private Server server;
	private Main main;

	private void start(final String settings) throws Exception {
		// add returns true, so records still pass the filter while their messages are kept.
		LOG.setFilter(record -> logged.add(record.getMessage()));
		System.setOut(new PrintStream(out, true));
		// The server keeps config.yml in a folder named after the plugin; settings are written
		// before enabling so the plugin reads them at start.
		this.settings = folder.newFolder("HostileChickens").toPath().resolve("config.yml");
		if (settings != null) {
			Files.writeString(this.settings, settings);
		}
		server = new Server("world", "Nether");
		main = (Main) server.enable(folder.getRoot());
		// Bob is at the origin in survival with the info permission; Cat is 100 blocks off in
		// creative with only the reload permission.
		run("player Bob world 0 64 0 survival hcs.info", "player Cat world 100 64 0 creative hcs.reload");
	}

	private String run(final String... lines) {
		out.reset();
		for (final String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	@Test
	public void enableWritesSettingsAndDisableLogs() throws Exception {
		start(null);
		assertEquals("range-radius: 8\nhostile-level: 1\ndelay-in-ticks: 6\nworlds: [world]\n", Files.readString(settings));
		main.onDisable();
		assertTrue(logged.contains("[HostileChickens] All chickens should be peaceful again."));
	}

	@Test
	public void chickensInTheCubeShootAtSurvivalPlayersFromTheSecondRun() throws Exception {
		start(null);
		// Only the chicken at (8, 64, -8) is within 8 blocks of Bob on every axis; the others are
		// at z 9 or beside Cat, who is in creative.
		assertEquals("", run("chicken world 100 64 3", "chicken world 0 64 9", "chicken world 8 64 -8", "tick 6"));
		// The arrow starts 1.5 above that chicken, and its velocity equals the offset to Bob, (-8,
		// 0, 8), times 0.4.
		assertEquals("ARROW at world 8.0 65.5 -8.0 moving -3.2 0.0 3.2\n", run("tick 6"));
	}

	@Test
	public void levelFourRaisesFireballsAndStrikesLightningEveryOtherRun() throws Exception {
		start("hostile-level: 4\ndelay-in-ticks: 3");
		final String fireball = "FIREBALL at world 5.0 66.25 0.0 moving -2.0 0.0 0.0\n";
		assertEquals(fireball, run("chicken world 5 64 0", "tick 3"));
		// Each run prints only entities spawned during it; the lightning at Bob's spot comes only
		// on this second run.
		assertEquals(fireball + "LIGHTNING at world 0.0 64.0 0.0 moving 0.0 0.0 0.0\n", run("tick 3"));
	}

	@Test
	public void chickensShowsSettingsWithFoundWorldsOnlyWithInfoPermission() throws Exception {
		start("worlds: [world, nether, mars]");
		assertTrue(logged.contains("The following world was not found: mars"));
		final String info = "[to Bob] §3Plugin Name: §bHostile Chickens\n§3Version: §b1.0\n§3Radius: §b8\n§3Level: §b1\n§3Delay: §b6\n§3Worlds: §bworld, Nether\n";
		// nether matches Nether regardless of case; Cat lacks hcs.info, and an extra argument
		// still shows the info.
		assertEquals(info + info + "[to Cat] " + NO, run("Bob: chickens", "Bob: chickens anything", "Cat: chickens"));
	}

	@Test
	public void reloadNeedsPermissionAndRereadsSettings() throws Exception {
		start(null);
		Files.writeString(settings, "range-radius: 3\nhostile-level: 0\ndelay-in-ticks: 9\nworlds: [Nether]");
		assertEquals("[to Bob] " + NO, run("Bob: chickens reload"));
		assertEquals(List.of(8, EntityType.ARROW), List.of(main.getRadius(), main.getType()));
		// Bob's refusal left the old values in place; upper-case RELOAD still works.
		assertEquals("[to Cat] §aReloaded Hostile Chickens!\n", run("Cat: chickens RELOAD"));
		assertEquals(List.of(3, 0, 9, EntityType.SNOWBALL, List.of("Nether")), List.of(main.getRadius(), main.getLevel(), main.getDelay(), main.getType(), main.getWorldsString()));
	}

	@Test
	public void levelPicksTheProjectile() throws Exception {
		start(null);
		final String[] types = "SNOWBALL ARROW ARROW FIREBALL FIREBALL ARROW".split(" ");
		for (int level = 0; level < types.length; level++) {
			Files.writeString(settings, "hostile-level: " + level);
			run("chickens reload");
			assertEquals(types[level], main.getType().name());
		}
	}
}
