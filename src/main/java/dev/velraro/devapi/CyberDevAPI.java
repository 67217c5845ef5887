package dev.velraro.devapi;

import dev.velraro.plugin.cyberdevapi2.bukkit.string.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Helpers for the plugin's own commands.
 */
public class CyberDevAPI {
    /**
     * Refuses a sender that is not a Player, telling it why
     * @param user the command's sender
     * @return true if the sender was refused
     */
    public static boolean noConsole(CommandSender user){
        // Only a Player passes, and it gets no message; every other sender, the console included,
        // gets the red notice and true, so the caller can return early.
        if (user instanceof Player) return false;
        user.sendMessage(ChatColour("&cThis command can only be used by a player."));
        return true;
    }

    /**
     * Translates colour codes, as {@link Message#Colour(String)}
     * @param string the String to translate
     * @return Translated String
     */
    public static String ChatColour(String string){
        return Message.Colour(string);
    }
}
