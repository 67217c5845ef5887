package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;

/** Stand-in for PlaceholderAPI: it knows the one placeholder %player_name%. */
public class PlaceholderAPI {
    public static String setPlaceholders(OfflinePlayer player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
