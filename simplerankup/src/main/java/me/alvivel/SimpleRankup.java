/*
 * Lets players pay through a Vault economy to move from their primary permission group to the next
 * group in a configured, ordered rank list. onEnable fills the config defaults, registers two
 * permissions and binds the Vault permission and economy providers. It also writes a four-rank
 * list when none is configured. The rank list holds "Name=cost" strings and is shared by the
 * rankup and reload branches of onCommand; reload replaces it from the reloaded config. The static
 * perm and economy fields are set in onEnable and used by getRank and onCommand.
 */
package me.alvivel;

import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleRankup extends JavaPlugin implements Listener{

	/**
	 * Assigned first in onEnable because MakeConfig.makeTheConfig reads the plugin through
	 * getInstance.
	 */
	private static SimpleRankup instance;
	private static net.milkbowl.vault.permission.Permission perm = null;
	public static Economy economy = null;
	public Permission srRankup = new Permission("sr.rankup");
	public Permission srReload = new Permission("sr.reload");
	/**
	 * Each entry is "Name=cost"; list order is rank order, and the cost is what moving into that
	 * rank charges.
	 */
	List<String> ranksList = getConfig().getStringList("ranks");

	// Simply an instance-getter
	public static SimpleRankup getInstance(){return instance;}

	public void onEnable(){
		instance = this;
		new MakeConfig(this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Constructs all of the config settings.
		MakeConfig.makeTheConfig();

		// Registers all of the plugin's permissions.
		PluginManager pm = getServer().getPluginManager();
		pm.addPermission(srRankup);
		pm.addPermission(srReload);

		// Either failed setup disables the plugin and returns before the default rank list is
		// written.
		if (!setupPermissions()) {
			getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		if (!setupEconomy()) {
			getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		getLogger().info("# SimpleRankup coded by: Alex #");
		getLogger().info("#   video.example/ExampleChannel   #");
		
		//Constructs all of the rank settings
		if(ranksList.size() == 0){
			// Written only when the config holds no ranks; with these, a player in A pays 100 to
			// reach B.
			ranksList.add("A=0");
			ranksList.add("B=100");
			ranksList.add("C=250");
			ranksList.add("D=500");
			getConfig().set("ranks", ranksList);
			saveConfig();
		}	


	}
	public void onDisable(){
	}


	/*
	 * Returns whether or not vault's perm can be setup.
	 */
	private boolean setupPermissions() {
		// Without the Vault plugin loaded, no provider lookup is attempted.
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<net.milkbowl.vault.permission.Permission> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
		if (rsp == null) {
			return false;
		}

		perm = rsp.getProvider();

		if(perm != null){
			return true;
		}else{
			return false;
		}
	}

	/*
	 * Returns whether or not economy was setup correctly.
	 */
	private boolean setupEconomy(){
		// Unlike setupPermissions, there is no Vault plugin check here; success depends only on a
		// registered Economy provider.
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		if(economy != null){
			return true;
		}else{
			return false;
		}
	}

	public static String getRank(Player p){
		// Rank names are compared with the player's Vault primary group in their current world.
		return perm.getPrimaryGroup(p.getWorld(), p.getName());
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("rankup")){
			if (!(sender instanceof Player)){ 
				sender.sendMessage(ChatColor.RED + "Only players can rank up!");
				return true;
			}
			Player p = (Player) sender;
			if(args.length == 0){
				String playerRank = getRank(p);

				if (!p.hasPermission("sr.rankup")){
					p.sendMessage(ChatColor.DARK_RED + "You do not have access to that command.");
					return true;
				}

				// Names are matched case-insensitively on the text before '='; a player whose
				// group is not in the list gets no reply.
				for (String str : ranksList){
					String curRank[] = str.split("=");
					String curRankName = curRank[0];

					if(playerRank.equalsIgnoreCase(curRankName)){
						int id = ranksList.indexOf(str);

						// The last entry is the top rank, so there is no next price to charge.
						if(id == ranksList.size()-1){
							String maxLvl = getConfig().getString("strings.max-lvl");
							maxLvl = ChatColor.translateAlternateColorCodes('&', maxLvl);
							p.sendMessage(maxLvl);
							return true;
						}

						int nextid = id+1;
						Double bal = economy.getBalance(p);
						String nextRank[] = ranksList.get(nextid).split("=");
						String nextRankName = nextRank[0];
						// The price is the text after '=' in the next entry, so "B=100" gives
						// 100.0 for moving from A to B.
						Double price = Double.valueOf(nextRank[1]);

						// A balance equal to the price is enough, and the money is withdrawn
						// before the groups are swapped.
						if(bal >= price){

							economy.withdrawPlayer(p, price);
							perm.playerRemoveGroup(p.getWorld(), p.getName(), curRankName);
							perm.playerAddGroup(p.getWorld(), p.getName(), nextRankName);
							getLogger().info(p.getName()+" leveled up to "+nextRankName+"!");

							String lvlUp = getConfig().getString("strings.lvl-up").replace("%needed%", price-bal+"").replace("%next%", nextRankName);
							lvlUp = ChatColor.translateAlternateColorCodes('&', lvlUp);

							p.sendMessage(lvlUp);

						}else{
							// %needed% is the price minus the balance, so a price of 250 and a
							// balance of 100 shows 150.0.
							String notEnough = getConfig().getString("strings.not-enough").replace("%needed%", price-bal+"").replace("%next%", nextRankName);
							notEnough = ChatColor.translateAlternateColorCodes('&', notEnough);
							p.sendMessage(notEnough);
						}
					}

				}
			}
			if(args.length == 1){
				// Any prefix of "reload" from "r" upward is accepted, in any case.
				if(args[0].equalsIgnoreCase("r")||args[0].equalsIgnoreCase("re")||args[0].equalsIgnoreCase("rel")||
						args[0].equalsIgnoreCase("relo")||args[0].equalsIgnoreCase("reloa")||args[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("sr.reload")){
						reloadConfig();
						// The in-memory list is replaced so that later rankups use the edited
						// ranks.
						ranksList = getConfig().getStringList("ranks");
						String reload = getConfig().getString("strings.reload");
						reload = ChatColor.translateAlternateColorCodes('&', reload);
						p.sendMessage(reload);
						getLogger().info("SimpleRankup reloaded!");
					}else{
						p.sendMessage(ChatColor.DARK_RED + "You do not have access to that command.");
					}
				}else{
					p.sendMessage(ChatColor.RED + "Incorrect arguments!");
				}
			}
			if(args.length > 1){
				p.sendMessage(ChatColor.RED + "Incorrect arguments!");
			}

			// Returning true for every rankup call keeps Bukkit from printing the command usage;
			// other commands get false.
			return true;
		}
		return false;
	}

}
