package dev.velraro.plugin.cyberdevapi2.bukkit.plugin.bstats;

import org.bukkit.plugin.Plugin;

/** Stand-in for bStats' Metrics: the bStats service can't be reached here, so it sends nothing. */
public class Metrics {
    public Metrics(Plugin plugin) {
    }
}
