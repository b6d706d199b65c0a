// Stand-in for Bukkit's FileConfiguration: a YAML file, each value flat under its whole dotted path.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {

	private final Path file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(Path file) {
		this.file = file;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** No options type here. */
	public FileConfiguration options() {
		return this;
	}

	/** Fills each path that the file does not hold yet with its default. */
	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		// Unlike Bukkit, an unset path gives null here even when addDefault gave it a value.
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		return values.get(path) instanceof List list ? new ArrayList<>(list) : new ArrayList<>();
	}

	public void load() {
		values.clear();
		try {
			if (Files.exists(file) && new Yaml().load(Files.readString(file)) instanceof Map read) {
				values.putAll(read);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
