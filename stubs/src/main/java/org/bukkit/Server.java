package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Bukkit server, not a Minecraft server: it loads and enables the plug-in jars
 * given to it, keeps their data folders under "plugins", then reads console lines from standard
 * input. A line runs as the console; "Name: /command args" runs as the online player Name.
 */
public class Server {
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
        // Each new server replaces the static one, whereas Bukkit's setServer refuses to accept a
        // second server.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : args) {
            server.getPluginManager().loadPlugin(new File(jar)).onEnable();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int colon = line.indexOf(": /");
            try {
                if (colon > 0) {
                    server.dispatchCommand(server.join(line.substring(0, colon)), line.substring(colon + 3));
                } else if (!line.isBlank()) {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            } catch (RuntimeException err) {
                err.printStackTrace();
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Brings the player Name online, or answers the one already there. */
    public Player join(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public PluginCommand getPluginCommand(String name) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(name);
            if (command != null) return command;
        }
        return null;
    }

    public int broadcastMessage(String message) {
        // Every player gets the message here with no permission check; Bukkit sends it only to
        // senders holding the user-broadcast permission.
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size() + 1;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
