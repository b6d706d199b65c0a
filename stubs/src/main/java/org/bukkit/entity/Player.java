// Stand-in for Bukkit's Player: only operators have permissions; what it is sent or given is printed.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final String name;
	public boolean op;
	private final List<ItemStack> slots = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getWorld() {
		return "world";
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("to " + name + ": " + message);
	}

	/** No inventory type here: the player holds 36 slots. */
	public Player getInventory() {
		return this;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			if (slots.size() < 36) {
				// Each item takes a slot of its own here, where Bukkit merges stackable items.
				slots.add(items[i]);
				Bukkit.getServer().out.println(name + " got " + items[i]);
			} else {
				left.put(i, items[i]);
			}
		}
		return left;
	}
}
