/*
 * Runs a plugin's startup steps in order: default configuration setup, then metrics loading, then
 * the startup info display if asked for. Each step has its own try block, so a failure is logged
 * and the later steps still run.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.setup;

import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.bstats.MetricsLoader;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.configuration.DefaultConfigSetup;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.startupInfo;

import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;

public class Loader {
    public Loader(Plugin plugin) {
        // Passes false, so this form never shows startup info.
        new Loader(plugin, false);
    }

    public Loader(Plugin plugin, boolean startupInfoShow) {
        try {
            if (plugin == null) {
                // The outer catch logs this with a null plugin, so the error prints without a
                // plugin name.
                throw new InvalidPluginException();
            }
            //defaultconfig
            try {
                new DefaultConfigSetup(plugin);
            } catch (Exception err) {
                new Logger(plugin, err);
            }
            //metrics
            try {
                new MetricsLoader(plugin);
            } catch (Exception err) {
                new Logger(plugin, err);
            }
            //startupInfo:
            try {
                if(startupInfoShow) new startupInfo(plugin);
            } catch (Exception err) {
                new Logger(plugin, err);
            }

        } catch (Exception err) {
            new Logger(plugin, err);

        }
    }
}
