package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command a plug-in declares, run after its permission check. */
public class PluginCommand extends Command {
    private CommandExecutor executor;
    private String permission;
    private String permissionMessage;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage(permissionMessage == null ? "You do not have permission." : permissionMessage);
            return true;
        }
        // A false result sends no usage text here, unlike Bukkit, which replies with the command's
        // usage.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
