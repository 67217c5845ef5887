/*
 * Handles the cyberdevapi command for players by joining the arguments into one string and
 * choosing a reply from it. If the joined text contains "-dev", a single credit line is sent.
 * Otherwise, if it contains "-download", a framed credits block with a download row is sent. In
 * every other case the same block is sent without that row.
 */
package dev.velraro.devapi.commands;

import dev.velraro.devapi.CyberDevAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CyberDevAPICommand implements CommandExecutor{
    @Deprecated
    public boolean onCommand(CommandSender user, Command cmd, String label, String[] args){
        // The executor may be registered for more than one command, so anything other than
        // cyberdevapi falls through and is still reported as handled.
        if (cmd.getName().equalsIgnoreCase("cyberdevapi")){
            // The cast on the next line assumes that any sender getting past this check is a
            // Player; any other sender would make it throw ClassCastException.
            if (CyberDevAPI.noConsole(user)) return true;
            Player player = (Player) user;
            // Each argument is followed by a space, so the arguments "-download" and "x" become
            // "-download x ". Only substring matches are made on this text, so "-developer" also
            // counts as "-dev".
            StringBuilder stringBuilder = new StringBuilder();
            for (String part : args) {
                stringBuilder.append(part).append(" ");
            }
            final String message = stringBuilder.toString();
            // This test comes first, so "-dev -download" gets only the single credit line.
            if (message.contains("-dev")) {
                user.sendMessage(CyberDevAPI.ChatColour("&6This plugin is made by SampleAuthor: http://www.sample-author.example"));
                return true;
            }
            if (message.contains("-download")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                   CyberDevAPI"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                Made by:&7 SampleAuthor"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                GitHub:&7 http://www.sample-author.example"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                Spigot:&7 https://www.sample-author.example/spigot/"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                Download:&7 https://www.sample-author.example/releases"));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));
                return true;
            }
            // With no arguments or unrecognised ones, the block is sent without the download row.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                   CyberDevAPI"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                Made by:&7 SampleAuthor"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                GitHub:&7 http://www.sample-author.example"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l                Spigot:&7 https://www.sample-author.example/spigot/"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));
        }
        // Returning true in every case means Bukkit never prints the command's usage text.
        return true;
    }
}
