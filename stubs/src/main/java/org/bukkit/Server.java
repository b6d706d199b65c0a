// Stand-in for the Bukkit server: loads plug-in jars and hands them the commands typed one a line.
package org.bukkit;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final Path pluginsFolder;
	public final PrintStream out;
	public final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console;

	public Server(Path pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		console = message -> out.println("to console: " + message);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Path.of("run/plugins"), System.out);
		server.start(args);
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::type);
		server.stop();
	}

	public void start(String... jars) throws Exception {
		for (String jar : jars) {
			JavaPlugin plugin = JavaPlugin.load(jar);
			pluginManager.plugins.put(plugin.getName(), plugin);
		}
		pluginManager.plugins.values().forEach(plugin -> plugin.setEnabled(true));
	}

	public void stop() {
		pluginManager.plugins.values().forEach(pluginManager::disablePlugin);
	}

	/** "op NAME", "NAME /command args" typed by a player, or "command args" typed at the console. */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("op")) {
			players.computeIfAbsent(words[1], Player::new).op = true;
			return;
		}
		CommandSender sender = console;
		if (words.length > 1 && words[1].startsWith("/")) {
			sender = players.computeIfAbsent(words[0], Player::new);
			words = Arrays.copyOfRange(words, 1, words.length);
			words[0] = words[0].substring(1);
		}
		String name = words[0].toLowerCase();
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			if (plugin.isEnabled() && plugin.declares(name)) {
				// The returned boolean is ignored here, where Bukkit sends the command's
				// plugin.yml usage when it is false.
				plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		out.println("Unknown command: " + name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** No services manager here. */
	public Server getServicesManager() {
		return this;
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
		return (RegisteredServiceProvider<T>) services.get(type);
	}
}
