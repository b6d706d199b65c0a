// Stand-in for Bukkit's PluginManager: no events are fired.
package org.bukkit.plugin;

import java.util.*;

import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	public final List<String> permissions = new ArrayList<>();
	public final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void addPermission(Permission permission) {
		// Duplicates are kept here, where Bukkit throws for an already defined name.
		permissions.add(permission.getName());
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
}
