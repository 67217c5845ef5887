/*
 * Writes a five-line banner to the console, one Logger call per line, and takes the version,
 * authors and website from the plug-in's config rather than from plugin.yml; a missing key prints
 * as "null".
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.plugin;

import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Shows a banner with the plugin's name, version, authors and website in the Console.
 */
public class startupInfo {
    public startupInfo(Plugin plugin){
        new Logger(plugin, "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
        new Logger(plugin, "&3&l" + plugin.getName() + " &7v" + plugin.getConfig().getString("plugin.info.version"));
        // The authors value is a YAML list, so it prints with brackets, for example
        // "[SampleAuthor]".
        new Logger(plugin, "&3&lMade by:&7 " + plugin.getConfig().getString("plugin.info.authors"));
        new Logger(plugin, "&3&lWebsite:&7 " + plugin.getConfig().getString("plugin.info.website"));
        new Logger(plugin, "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
    }
}
