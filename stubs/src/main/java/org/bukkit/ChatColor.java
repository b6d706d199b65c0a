// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED('c'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altChar, String text) {
		// Unlike Bukkit, the code letter after § keeps its case here.
		return text.replaceAll("\\Q" + altChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
