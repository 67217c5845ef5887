package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * A class for easily seeing errors and debug messages in the Console.
 */
public class Logger {

    /**
     * Custom-colorable Logger!
     * <p></p>
     * Example(s):
     * <nl>
     *     <li>new Logger(this, message, ChatColor.BLUE)</li>
     *     <li>new Logger(this, message, ChatColor.GREEN)</li>
     *     <li>new Logger(this, message, ChatColor.YELLOW)</li>
     * </nl>
     * @param plugin   The current plugin instance
     * @param colour The colour of the logger
     * @param message The message to print to the console
     * @see org.bukkit.ChatColor
     */
    public Logger(Plugin plugin, @NotNull String message, ChatColor colour){
        try {
            if (message == null) return;

            if(colour != null) {
                try {
                    message = colour + message;
                } catch (Exception err) {
                    err.getCause();
                    return;
                }
            }

            // Without a plugin there is no name to show, so the message is printed alone.
            if (plugin == null) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', message.trim()));
                return;
            }
            String prefix_name = plugin.getDescription().getPrefix();
            String plug_name = plugin.getName();

            // The trim applies to the literal "]" only, so the brackets always wrap the already
            // trimmed plugin name.
            plug_name = "[" + plug_name.trim() + "]".trim();

            // A prefix from the plugin description takes the place of the plugin name; only one of
            // the two appears in the output.
            if(prefix_name != null){
                prefix_name = "[" + prefix_name.trim() + "]".trim();
                // Colour codes written with '&' in the prefix or message are translated after the
                // colour is prepended.
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', prefix_name.trim() + " " + message.trim()));
            }else{
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plug_name.trim() + " " +  message.trim()));
            }
        }catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Default non-colorable Logger (WHITE)
     * @param plugin The current plugin instance
     * @param message The message to print to the console
     */
    public Logger(@NotNull Plugin plugin, @NotNull String message) {
        try {
            if (plugin == null || message == null) return;

            // Passing a null colour skips the colouring step and leaves the message as given.
            new Logger(plugin, message, null);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Default non-colorable Logger
     * <p></p>
     * @param message The message to print to the console
     */
    @Deprecated
    public Logger(@NotNull String message){
        try {
            if(message == null) return;

            // With a null plugin the message is printed without a name.
            new Logger(null, message, null);
        }catch(Exception err){
            err.printStackTrace();
        }
    }
    /**
     * An Exception Logger. This will print out in RED colour - so we'll know that it's an Error
     * @param exception The message to print to the console
     */
    @Deprecated
    public Logger(@NotNull Exception exception) {
        try {
            if(exception == null) return;

            // With a null plugin the error is printed without a name.
            new Logger(null, exception);
        } catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * An Exception Logger. This will print out in RED colour - so we'll know that it's an Error
     * @param plugin The current plugin instance
     * @param exception The exception to print to the console
     * @throws NullPointerException declared for callers; failures are caught and printed
     */
    public Logger(Plugin plugin, @NotNull Exception exception) throws NullPointerException{
        try{
            if (plugin == null) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[ERROR] " + exception);
                return;
            }
            String prefix_name = plugin.getDescription().getPrefix();
            String plug_name = plugin.getName();

            plug_name = "[" + plug_name.trim() + "]".trim();

            if(prefix_name != null){
                prefix_name = "[" + prefix_name.trim() + "]".trim();
                // The exception is written through its toString, so only its class and message are
                // shown, not its stack.
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[ERROR] " + ChatColor.translateAlternateColorCodes('&', prefix_name.trim() + " " +  exception));
            }else{
                Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[ERROR] " + ChatColor.translateAlternateColorCodes('&', plug_name.trim() + " " + exception));
            }
        }catch(Exception err){
            err.printStackTrace();
        }
    }
    }
