package dev.velraro.plugin.cyberdevapi2.bukkit;

import dev.velraro.devapi.commands.CyberDevAPICommand;
import dev.velraro.plugin.cyberdevapi2.bukkit.hook.VaultSetup;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.commands.RegisterCommand;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.setup.Loader;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: loads its config, metrics and startup info, looks up the Vault
 * services and registers the "cyberdevapi" command.
 */
public class CyberDevAPI2Core extends JavaPlugin {
    @Override
    public void onEnable(){
        // The true flag adds the startup banner; the tests show that without it Loader only writes
        // the config and loads metrics.
        new Loader(this, true);
        new VaultSetup();
        new RegisterCommand(this, "cyberdevapi", new CyberDevAPICommand(), null);
    }
}
