package org.bukkit;

/** Stand-in for Bukkit's World: the stand-in server has no worlds, a Vault provider is handed one. */
public interface World {
}
