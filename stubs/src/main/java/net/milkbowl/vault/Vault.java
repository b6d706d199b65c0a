// Stand-in for Vault: Economy and Permission over "balances.NAME" and "groups.NAME" in its config.yml.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy, Permission {

	public Vault() {
		getServer().services.put(Economy.class, new RegisteredServiceProvider<>(this));
		getServer().services.put(Permission.class, new RegisteredServiceProvider<>(this));
	}

	public double getBalance(Player player) {
		String balance = getConfig().getString("balances." + player.getName());
		return balance == null ? 0 : Double.parseDouble(balance);
	}

	/**
	 * Returns nothing, where Vault's Economy returns an EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) {
		setAndSave("balances." + player.getName(), getBalance(player) - amount);
	}

	public String getPrimaryGroup(String world, String player) {
		String group = getConfig().getString("groups." + player);
		return group == null ? "default" : group;
	}

	/**
	 * Returns nothing, where Vault's Permission returns a boolean.
	 */
	public void playerRemoveGroup(String world, String player, String group) {
		if (group.equals(getConfig().getString("groups." + player))) {
			setAndSave("groups." + player, null);
		}
	}

	public void playerAddGroup(String world, String player, String group) {
		setAndSave("groups." + player, group);
	}

	private void setAndSave(String path, Object value) {
		getConfig().set(path, value);
		saveConfig();
	}
}
