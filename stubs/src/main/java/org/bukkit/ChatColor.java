package org.bukkit;

/** Stand-in for Bukkit's ChatColor, handing on to bungeecord-chat's ChatColor. */
public enum ChatColor {
    /**
     * Only two of Bukkit's colours exist in this stub.
     */
    DARK_AQUA('3'), DARK_RED('4');

    private final net.md_5.bungee.api.ChatColor colour;

    ChatColor(char code) {
        colour = net.md_5.bungee.api.ChatColor.getByChar(code);
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }

    @Override
    public String toString() {
        return colour.toString();
    }
}
