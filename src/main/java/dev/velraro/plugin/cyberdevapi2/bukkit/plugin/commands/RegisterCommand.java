/*
 * Binds an executor, and optionally a permission and a permission message, to a command declared
 * by the plugin. All the work is done in the constructor, and every error is logged rather than
 * passed to the caller.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.commands;

import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;
import dev.velraro.plugin.cyberdevapi2.bukkit.string.Message;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RegisterCommand {

    // The command name is trimmed and lower-cased before every lookup, so " Foo " finds the
    // command "foo".
    public RegisterCommand(Plugin plugin, String commandName, CommandExecutor cmdClass, String permission) throws IllegalArgumentException{
        try {
            if (plugin == null || commandName == null) throw new IllegalArgumentException();
            try {
                try {
                    // getPluginCommand returns null for a name the plugin does not declare. The
                    // resulting NullPointerException is logged, and the permission step below
                    // still runs.
                    plugin.getServer().getPluginCommand(commandName.trim().toLowerCase()).setExecutor(cmdClass);
                } catch (Exception err) {
                    new Logger(plugin,err);
                } try {
                    // A null permission skips both the permission and the message. The message is
                    // copied from the config key that DefaultConfigSetup fills, and only when that
                    // key is set.
                    if (permission != null){
                        plugin.getServer().getPluginCommand(commandName.trim().toLowerCase()).setPermission(permission);
                        try{
                            if (plugin.getConfig().isSet("plugin.permissions.default-no-permission-message")){
                                plugin.getServer().getPluginCommand(commandName.trim().toLowerCase()).setPermissionMessage(Message.Colour(plugin.getConfig().getString("plugin.permissions.default-no-permission-message")));
                            }
                        } catch (Exception err) {
                            new Logger(plugin, err);
                        }
                    }
                } catch (Exception err) {
                    new Logger(plugin, err);
                }
            } catch (Exception err) {
                new Logger(plugin, err);
            }
        }catch (Exception err) {
            // A null plugin or command name ends up here, and in that case Logger is called with
            // null.
            if (plugin != null) {
                new Logger(plugin, err);
            } else {
                new Logger(null, err);
            }
        }
    }
}
