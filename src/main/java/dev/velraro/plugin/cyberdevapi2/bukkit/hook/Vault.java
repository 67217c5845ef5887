/*
 * Holds the Vault permission, economy and chat services in shared static fields and wraps prefix
 * and group lookups around them. VaultSetup in the same package fills the fields, and the helpers
 * return null until the services they need are present. Every helper rethrows any failure wrapped
 * in a checked Exception.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.hook;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.World;
import org.bukkit.entity.Player;

@SuppressWarnings("WeakerAccess")
public class Vault {
    /**
     * These are null until VaultSetup finds a registered provider, so callers of the getters must
     * handle null.
     */
    protected static Permission permission =null;
    protected static Economy economy =null;
    protected static Chat chat =null;

    public static Chat getChat() {
        return chat;
    }

    public static Economy getEconomy() {
        return economy;
    }

    public static Permission getPermission() {
        return permission;
    }

    public static String playerPrefix(Player user) throws Exception {
        try {
            // The instanceof test fails only for a null user, so a null player also yields null
            // instead of an exception.
            if (getChat() == null || !(user instanceof Player)) return null;
            return getChat().getPlayerPrefix(user);
        }catch (Exception err){
            throw new Exception(err);
        }
    }

    public static String playerGroupPrefix(World world, Player user) throws Exception {
        try {
            if (getChat() == null || getPermission() == null || !(user instanceof Player)) return null;
            // The group prefix is looked up for the player's primary group in the given world, so
            // both chat and permission must be hooked.
            return getChat().getGroupPrefix(world, getPermission().getPrimaryGroup(user));
        }catch (Exception err){
            throw new Exception(err);
        }
    }
    /**
     * This overload only swaps the argument order and delegates.
     */
    public static String playerGroupPrefix(Player user, World world) throws Exception {
        try {
            return playerGroupPrefix(world, user);
        }catch (Exception err){
            throw new Exception(err);
        }
    }

    public static String primaryGroup(Player user) throws Exception {
        try {
            if (getPermission() == null || !(user instanceof Player)) return null;
            return getPermission().getPrimaryGroup(user);
        }catch (Exception err){
            throw new Exception(err);
        }
    }
}
