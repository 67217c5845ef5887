/*
 * Starts bStats metrics for a plugin and logs each step. A null plugin raises
 * InvalidPluginException, which is caught at once, so only "Failed to load metrics." is logged and
 * Logger receives the null plugin.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.bstats;

import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;

@SuppressWarnings({"CanBeFinal", "unused"})
public class MetricsLoader {
    private boolean metricLoaded = false;
    public MetricsLoader(Plugin plugin){
        try {
            if (plugin == null) throw new InvalidPluginException();
            try {
                new Logger(plugin, "Attempting to load metrics (bStats)", ChatColor.DARK_AQUA);
            } finally {
                try {
                    // If this constructor throws, metricLoaded stays false. The inner finally logs
                    // the failure line, and the exception then reaches the outer catch, which logs
                    // a second failure line.
                    new Metrics(plugin);
                    this.metricLoaded = true;
                } finally {
                    if (this.metricLoaded) {
                        new Logger(plugin, "Loaded metrics (bStats)", ChatColor.DARK_AQUA);
                    } else {
                        new Logger(plugin, "Something went wrong trying to load metrics (bStats)", ChatColor.DARK_AQUA);
                    }
                }
            }
        }catch (Exception err){
            new Logger(plugin,"Failed to load metrics.", ChatColor.DARK_AQUA);
        }
    }
}
