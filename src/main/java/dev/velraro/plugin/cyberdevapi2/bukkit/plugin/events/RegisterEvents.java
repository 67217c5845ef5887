package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.events;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * Easily register in-plugin events
 */
public class RegisterEvents {
    /**
     * Easily register in-plugin events
     * @param plugin the plugin that owns the listener
     * @param listener the listener to register
     * @throws Exception if registering the listener fails
     */
    public RegisterEvents(Plugin plugin, Listener listener) throws Exception{
        try{
            // A null plugin or listener is ignored silently, so the constructor returns without
            // registering anything and without throwing.
            if(plugin == null || listener == null) return;

            plugin.getServer().getPluginManager().registerEvents(listener, plugin);
        }catch (Exception err){
            // Any failure from the plugin manager is rethrown wrapped in a plain Exception, with
            // the original as its cause.
            throw new Exception(err);
        }
    }
}
