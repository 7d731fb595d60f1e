// Stand-in for the game server: loads the plugin, runs console lines and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final List<World> worlds = new ArrayList<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(Permission permission) {
			return true;
		}
	};

	public Server(String... worldNames) {
		for (String name : worldNames) {
			worlds.add(new World(name));
		}
		// Each new Server overwrites the static instance, whereas the real Bukkit.setServer throws
		// once a server is set.
		Bukkit.server = this;
	}

	public JavaPlugin enable(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	private static Location at(String[] words, int i) {
		return new Location(Bukkit.getWorld(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]), Double.parseDouble(words[i + 3]));
	}

	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("player")) {
			players.put(words[1], new Player(words[1], at(words, 2), GameMode.valueOf(words[6].toUpperCase()), Arrays.asList(words).subList(7, words.length)));
		} else if (words[0].equals("chicken")) {
			new Entity(EntityType.CHICKEN, at(words, 1));
		} else if (words[0].equals("tick")) {
			List<Entity> before = worlds.stream().flatMap(w -> w.entities.stream()).toList();
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				scheduler.tick();
			}
			worlds.stream().flatMap(w -> w.entities.stream()).filter(e -> !before.contains(e)).forEach(System.out::println);
		} else {
			CommandSender sender = words[0].endsWith(":") ? players.get(words[0].replace(":", "")) : console;
			List<String> args = Arrays.asList(words).subList(sender == console ? 0 : 1, words.length);
			// Looks up the exact word typed; a real server matches command names
			// case-insensitively and by alias.
			Command command = plugin.getCommand(args.get(0));
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else {
				command.execute(sender, args.get(0), args.subList(1, args.size()).toArray(new String[0]));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		server.enable(new File("plugins"));
		new BufferedReader(new InputStreamReader(System.in)).lines().filter(line -> !line.isBlank()).forEach(server::console);
		server.plugin.onDisable();
	}
}
