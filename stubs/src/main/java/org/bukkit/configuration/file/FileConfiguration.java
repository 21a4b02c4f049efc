// Stand-in for the Bukkit/Spigot API, which no registry serves here.
// YAML through SnakeYAML: dotted paths are nested sections; missing values fall back to the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	protected Map<Object, Object> root = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	private Object find(String path) {
		Object value = root;
		// A key must equal the path part as loaded, so an unquoted numeric YAML key stays a number
		// and is missed here, while Bukkit turns every key into a string.
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<Object, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) section = (Map<Object, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value is stored here; Bukkit's set removes the key instead.
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Options options() {
		return options;
	}

	public void save(File file) throws IOException {
		if(options.copyDefaults) defaults.forEach((path, value) -> {
			if(find(path) == null) set(path, value);
		});
		StringBuilder text = new StringBuilder();
		if(options.header != null) for(String line : options.header.split("\n", -1)) text.append("# ").append(line).append('\n');
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(root));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	public class Options {

		private boolean copyDefaults;
		private String header;

		/** With true, save writes the defaults of the missing values into the file. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public Options header(String value) {
			header = value;
			return this;
		}
	}
}
