// Stand-in for Bukkit's JavaPlugin: plugin.yml, logger and config.yml are set before a subclass's fields.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.net.*;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	/** plugin.yml of the plug-in being constructed. */
	private static Map<String, Object> loading;

	private final Map<String, Object> description = loading;
	private final Logger logger = new Logger(getName(), null) {
		public void log(LogRecord record) {
			getServer().out.println(record.getLevel() + " [" + getName() + "] " + record.getMessage());
		}
	};
	private final FileConfiguration config = new FileConfiguration(getServer().pluginsFolder.resolve(getName() + "/config.yml"));
	private boolean enabled;

	public JavaPlugin() {
		config.load();
	}

	/** Constructs the main class that the jar's plugin.yml names, in a class loader of its own. */
	public static JavaPlugin load(String jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(jar).toUri().toURL()}, JavaPlugin.class.getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			loading = new Yaml().load(in);
		}
		return (JavaPlugin) loader.loadClass((String) loading.get("main")).getConstructor().newInstance();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	/** No description type here. */
	public JavaPlugin getDescription() {
		return this;
	}

	public String getName() {
		return (String) description.get("name");
	}

	public boolean declares(String command) {
		return description.get("commands") instanceof Map<?, ?> commands && commands.containsKey(command);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		// A failed write throws here, where Bukkit logs it and goes on.
		config.save();
	}

	public void reloadConfig() {
		// Unlike Bukkit, no config.yml inside the jar is set as defaults here.
		config.load();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
