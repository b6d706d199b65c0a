package me.alvivel;

import org.bukkit.event.Listener;

public class MakeConfig implements Listener{

	/**
	 * Registering in the constructor means creating the object hooks it into the event system.
	 */
	public MakeConfig(SimpleRankup plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public static void makeTheConfig(){
		/*
		 * Default config settings.
		 * 
		 * ranks: set up the ranks here in this format:
		 * 		'Default=0'
		 * use 1 equals sign between the rank and the cost.
		 * 
		 * change the lvl-up, max-lvl, not-enough and reload strings to your likings.
		 * works with color codes.
		 * 
		 * Dont edit the 'strings' variable.
		 */
		SimpleRankup inst = SimpleRankup.getInstance();
		// The ranks default is whatever ranksList holds when this runs, which can be empty on a
		// fresh install.
		inst.getConfig().addDefault("ranks", SimpleRankup.getInstance().ranksList);
		inst.getConfig().addDefault("strings", 0);
		inst.getConfig().addDefault("strings.max-lvl", "&aYou're already at the max level!");
		inst.getConfig().addDefault("strings.lvl-up", "&aYou leveled up to rank &2%next%&a!");
		inst.getConfig().addDefault("strings.not-enough", "&cNot enough money! &4$%needed% &cneeded for rank &4%next%&c!");
		inst.getConfig().addDefault("strings.reload", "&aSimpleRankup reloaded!");
		// Only keys missing from the file are filled in, so values a user has already set are
		// kept.
		inst.getConfig().options().copyDefaults(true);
		inst.saveConfig();
	}
}
