/*
 * Builds the plugin's custom diamond axe with a red name, one lore line and two enchantments.
 * makeAxe is static and makes a new stack per call, so callers need no instance; the constructor
 * only registers this object for events.
 */
package me.alvivel;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PyroItem implements Listener {

    public PyroItem(PyroAxe plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public static ItemStack makeAxe(){
        ItemStack item = new ItemStack(Material.DIAMOND_AXE);
        // The meta is a copy, so none of the edits below reach the item until setItemMeta is
        // called.
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatColor.DARK_RED + "Pyroaxe");
        ArrayList<String> itemLore = new ArrayList<>();
        itemLore.add(ChatColor.DARK_RED + "I come from the iron hills.");
        // The true flag makes addEnchant skip its level restriction check.
        itemMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
        itemMeta.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
        itemMeta.setLore(itemLore);
        item.setItemMeta(itemMeta);
        return item;
    }
}
