package net.milkbowl.vault.chat;

import org.bukkit.World;
import org.bukkit.entity.Player;

/** Stand-in for Vault's Chat service, which a chat plug-in provides. */
public abstract class Chat {
    public abstract String getPlayerPrefix(Player player);

    public abstract String getGroupPrefix(World world, String group);
}
