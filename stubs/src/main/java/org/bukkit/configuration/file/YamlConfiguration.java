// Stand-in for the Bukkit/Spigot API, which no registry serves here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file loads as an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try {
			if(file.exists()) {
				Map<Object, Object> map = new Yaml().load(Files.readString(file.toPath()));
				if(map != null) cfg.root = map;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}
}
