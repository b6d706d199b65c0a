/*
 * Registers itself with the server's plugin manager when constructed, and declares no handlers.
 */
package me.alvivel;

import org.bukkit.event.Listener;

public class PyroListener implements Listener {

    public PyroListener(PyroAxe plugin){
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
}
