/*
 * Looks up Vault's chat, economy and permission providers in the server's services manager and
 * stores them in Vault's static fields. All the work happens in the constructor. If any of the
 * three fields is still null, it runs all three lookups, each inside its own try block. A failure
 * in one lookup is then logged and does not stop the others.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.hook;

import dev.velraro.plugin.cyberdevapi2.bukkit.CyberDevAPI2Core;
import dev.velraro.plugin.cyberdevapi2.bukkit.plugin.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultSetup {
    public VaultSetup(){
        try {
            // When any field is missing, all three setups run again, so a provider found by an
            // earlier run can be replaced by a newer registration.
            if (Vault.chat == null || Vault.economy == null || Vault.permission == null) {
                try {
                    // The boolean results of the setup methods are not used here, and a missing
                    // provider is not logged.
                    setupChat();
                } catch (Exception err) {
                    new Logger(CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class), err);
                }
                try {
                    setupEconomy();
                } catch (Exception err) {
                    new Logger(CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class), err);
                }
                try {
                    setupPermissions();
                } catch (Exception err) {
                    new Logger(CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class), err);
                }
            }
        }catch (Exception err){
            new Logger(CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class), err);
        }
    }
    private boolean setupPermissions() {
        // getRegistration returns null when no plugin has registered a Permission provider. In
        // that case the field keeps its previous value and the method returns false.
        RegisteredServiceProvider<Permission> permissionProvider = CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class).getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider != null) {
            Vault.permission = permissionProvider.getProvider();
        }
        return Vault.permission != null;
    }

    private boolean setupChat() {
        // Same pattern as setupPermissions, but for the Chat service.
        RegisteredServiceProvider<Chat> chatProvider = CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class).getServer().getServicesManager().getRegistration(Chat.class);
        if (chatProvider != null) {
            Vault.chat = chatProvider.getProvider();
        }
        return Vault.chat != null;
    }

    private boolean setupEconomy() {
        // Same pattern as setupPermissions, but for the Economy service.
        RegisteredServiceProvider<Economy> economyProvider = CyberDevAPI2Core.getPlugin(CyberDevAPI2Core.class).getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            Vault.economy = economyProvider.getProvider();
        }
        return Vault.economy != null;
    }
}
