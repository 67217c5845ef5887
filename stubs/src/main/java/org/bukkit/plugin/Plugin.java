/*
 * Declares only a few of Bukkit's Plugin methods.
 */
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's Plugin. */
public interface Plugin {
    PluginDescriptionFile getDescription();

    String getName();

    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();

    Server getServer();

    void onEnable();
}
