package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Bukkit's JavaPlugin: a plug-in's description, commands and config.yml in its data folder. */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the stand-in server once it has made the plug-in. */
    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        description.getCommands().keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand(name)));
    }

    /** The loaded plug-in whose jar holds the class. */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            // Matches on code source, where Bukkit requires the class to come from a plug-in class
            // loader.
            if (plugin.getClass().getProtectionDomain().getCodeSource().equals(clazz.getProtectionDomain().getCodeSource())) {
                return (JavaPlugin) plugin;
            }
        }
        throw new IllegalArgumentException(clazz + " is not in a loaded plug-in");
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(getProvidingPlugin(clazz));
    }

    public PluginCommand getCommand(String name) {
        // Ignores aliases and plugin:name forms, which Bukkit resolves.
        return commands.get(name.toLowerCase());
    }

    @Override
    public void onEnable() {
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    @Override
    public void reloadConfig() {
        try {
            // Unlike Bukkit, sets no defaults from the jar's config.yml and throws on read errors
            // instead of logging them.
            config = new FileConfiguration();
            if (configFile.exists()) config.load(configFile);
        } catch (IOException err) {
            throw new UncheckedIOException(err);
        }
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException err) {
            throw new UncheckedIOException(err);
        }
    }
}
