// Stand-in for Vault's Permission.
package net.milkbowl.vault.permission;

public interface Permission {

	String getPrimaryGroup(String world, String player);

	/**
	 * Returns nothing in this stub, unlike Vault, whose group changes return a boolean for
	 * success.
	 */
	void playerRemoveGroup(String world, String player, String group);

	void playerAddGroup(String world, String player, String group);
}
