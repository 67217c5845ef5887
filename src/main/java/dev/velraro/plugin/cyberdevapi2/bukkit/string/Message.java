package dev.velraro.plugin.cyberdevapi2.bukkit.string;

import dev.velraro.plugin.cyberdevapi2.bukkit.CyberDevAPI2Core;
import dev.velraro.plugin.cyberdevapi2.bukkit.customevents.ServerMessageBroadcastEvent;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A class for easily sending messages to Players and the Server (as a Broadcast)
 */
public class Message {
    /**
     * String utility to translate colour codes to Bukkit colour codes
     * @param string the String to translate
     * @return Translated String
     */
    public static String Colour(String string){
        try{
            if (string == null) return null;

            return ChatColor.translateAlternateColorCodes('&', string);
        }catch(Exception err){
            // On failure the error is logged against the plugin that provides the core class, and
            // null is returned.
            new Logger(CyberDevAPI2Core.getProvidingPlugin(CyberDevAPI2Core.class), err);
        }
        return null;
    }

    /**
     * Replaces PlaceholderAPI placeholders and translates Colour codes
     * @param user the Player
     * @param string the String
     * @throws Exception if replacing the placeholders fails
     */
    public static String getPlaceholders(Player user, String string) throws Exception{
        // With no player there is nothing to look up, so only the colour codes are translated; a
        // null string stays null.
        if (user ==  null || string == null) return Colour(string);
        try {
            // Without PlaceholderAPI installed only the colour codes are translated.
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return Colour(string);

            string = PlaceholderAPI.setPlaceholders(user, string);

            return Colour(string);
        } catch (Exception err) {
            throw new Exception(err);
        }
    }

    /**
     * Replaces PlaceholderAPI placeholders and translates Colour codes
     * @param user the Player
     * @param string the String
     * @throws Exception if replacing the placeholders fails
     */
    public static String getPlaceholders(OfflinePlayer user, String string) throws Exception{
        if(user == null || string == null) return Colour(string);
        try {
            // Same as the Player overload: without PlaceholderAPI only the colour codes are
            // translated.
            if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return Colour(string);

            string = PlaceholderAPI.setPlaceholders(user, string);

            return Colour(string);
        } catch (Exception err) {
            throw new Exception(err);
        }
    }

    /**
     * Easily broadcasts Messages to the Server - with Colour codes!
     * <p></p>
     * @param broadcaster the Broadcaster's Bukkit Plugin object
     * @param broadcastedBy the broadcaster himself... or a Command sender...
     * @param message the Broadcasted Message
     * @throws Exception if broadcasting the message fails
     */
    public void broadcast(Plugin broadcaster, CommandSender broadcastedBy, String message) throws Exception {
        // Other plugins can cancel the broadcast or change its message through this event before
        // it is sent.
        ServerMessageBroadcastEvent e = new ServerMessageBroadcastEvent(broadcaster, broadcastedBy, message);
        try{
            Bukkit.getPluginManager().callEvent(e);
        } finally
        {
            // This runs in finally, so if callEvent throws, the return or a thrown exception here
            // replaces that exception.
            if(e.isCancelled()) return;
            try{
                // The message is read back from the event, so any change a listener made is what
                // gets broadcast.
                Bukkit.broadcastMessage(Colour(e.getMessage()));
            }catch(Exception err){
                throw new Exception(err);
            }
        }
    }
}
