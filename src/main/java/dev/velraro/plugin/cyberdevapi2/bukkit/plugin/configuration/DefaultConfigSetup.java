/*
 * Prepares a plugin's config.yml in a fixed order: it enables copying of defaults, writes the
 * plugin.yml details into it, saves it and reloads it. The plugin.info values are overwritten from
 * the plugin description on every run. The no-permission message is written only when missing, so
 * a server owner's edits survive. Nested finally blocks make the save and reload steps run even
 * after an earlier step throws. That exception then still leaves the constructor, and a null
 * plugin is rejected before any of this starts.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.configuration;

import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("unused")
public class DefaultConfigSetup {
    public DefaultConfigSetup(Plugin plugin) throws InvalidPluginException {
        if (plugin == null) throw new InvalidPluginException();
        boolean reloadedConfig = false;
        try {
            new Logger(plugin, "Copying Defaults", ChatColor.DARK_AQUA);
            // Turning on copyDefaults makes the next save write every default key into the file as
            // well.
            plugin.getConfig().options().copyDefaults(true);
        } finally {
            try {
                // Each description field is written only when it is non-null, and each write sits
                // in its own try block, so one failure does not stop the rest.
                if (plugin.getDescription().getPrefix() != null) {
                    try {
                        plugin.getConfig().set("plugin.info.console-prefix", plugin.getDescription().getPrefix());
                    } catch (Exception err) {
                        new Logger(plugin, err);
                    }
                }
                if (plugin.getDescription().getVersion() != null) {
                    try {
                        plugin.getConfig().set("plugin.info.version", plugin.getDescription().getVersion());
                    } catch (Exception err) {
                        new Logger(plugin, err);
                    }
                }
                if (plugin.getDescription().getAuthors() != null) {
                    try {
                        plugin.getConfig().set("plugin.info.authors", plugin.getDescription().getAuthors());
                    } catch (Exception err) {
                        new Logger(plugin, err);
                    }
                }
                if (plugin.getDescription().getWebsite() != null) {
                    try {
                        plugin.getConfig().set("plugin.info.website", plugin.getDescription().getWebsite());
                    } catch (Exception err) {
                        new Logger(plugin, err);
                    }
                }
                // RegisterCommand reads this same key for its permission messages.
                if (!plugin.getConfig().isSet("plugin.permissions.default-no-permission-message")){
                    try {
                        plugin.getConfig().set("plugin.permissions.default-no-permission-message", "&cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is an error.");
                    } catch (Exception err) {
                        new Logger(plugin, err);
                    }
                }
                new Logger(plugin, "Saving Defaults.", ChatColor.DARK_AQUA);
                // The values set above exist only in memory, and reloadConfig reads the file
                // again, so without this save they would be lost.
                plugin.saveConfig();
            } finally {
                // This runs even when saving or an earlier step threw, so the plugin is always
                // left with a config reloaded from disk.
                new Logger(plugin, "Loading Defaults.", ChatColor.DARK_AQUA);
                try {
                    plugin.reloadConfig();
                    reloadedConfig = true;
                } finally {
                    // The success line is logged only when reloadConfig returned normally. If it
                    // threw, the exception leaves the constructor after this finally.
                    if (reloadedConfig){
                        new Logger(plugin, "Defaults Loaded.", ChatColor.DARK_AQUA);
                    }
                }
            }
        }
    }
}
