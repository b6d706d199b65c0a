/*
 * Bukkit plugin entry point that hands a player a custom enchanted axe on command. On enable it
 * stores itself in a static field, constructs PyroListener and PyroItem (handing each the plugin),
 * registers itself for events and adds the command permission. The command handler checks sender
 * type and permission, then adds a freshly built axe from PyroItem to the player's inventory.
 */
package me.alvivel;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PyroAxe extends JavaPlugin implements Listener {

    /**
     * Stays null until onEnable runs, so getInstance returns null before then.
     */
    private static PyroAxe instance;

    public static PyroAxe getInstance(){
        return instance;
    }

    public Permission pyroCmd = new Permission("pyroaxe.cmd");

    @Override
    public void onEnable(){

        getLogger().info("#  PyroAxe coded by: Sam Doe  #");
        getLogger().info("#  media.example/pyro-dev #");

        instance = this;

        new PyroListener(this);
        new PyroItem(this);

        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        PluginManager pm = getServer().getPluginManager();
        pm.addPermission(pyroCmd);
    }

    @Override
    public void onDisable(){

        getLogger().info("#  PyroAxe coded by: Sam Doe  #");
        getLogger().info("#  media.example/pyro-dev #");

    }

    /**
     * Returns true for pyroaxe even on rejected senders, so Bukkit prints no usage text; false for
     * any other command.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("pyroaxe")){

            // Only players have an inventory to receive the axe
            if (!(sender instanceof Player)){
                return true;
            }

            if (!sender.hasPermission("pyroaxe.cmd")){
                return true;
            }

            Player p = (Player) sender;

            // addItem returns whatever did not fit, and that result is not used here.
            p.getInventory().addItem(PyroItem.makeAxe());

            return true;
        }

        return false;
    }
}
