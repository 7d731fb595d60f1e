// Stand-in for the game server's API.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) throws IOException {
		yaml = FileConfiguration.read(in);
	}

	/**
	 * A missing key gives "null" here; the real class throws instead.
	 */
	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public Set<?> getCommands() {
		return yaml.get("commands") instanceof Map<?, ?> commands ? commands.keySet() : Set.of();
	}
}
