/*
 * Carries one broadcast through the event system: the plug-in and sender behind it, a message that
 * listeners may replace, and a cancelled flag. Every listener gets the same object in turn, so
 * each one reads the text left by the one before. The tests expect the edited message to be the
 * one sent, and nothing to be sent once a listener cancels.
 */
package dev.velraro.plugin.cyberdevapi2.bukkit.customevents;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;

/**
 * Called before a message is broadcast; cancel it to stop the broadcast, or change its message.
 */
public class ServerMessageBroadcastEvent extends Event implements Cancellable {
    /**
     * There is one list for the whole class, not one per event, so registering and firing both
     * reach it through getHandlerList and getHandlers.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Plugin broadcaster;
    private final CommandSender broadcastedBy;
    private String message;
    private boolean cancelled = false;

    public ServerMessageBroadcastEvent(Plugin broadcaster, CommandSender broadcastedBy, String message){
        this.broadcaster = broadcaster;
        this.broadcastedBy = broadcastedBy;
        this.message = message;
    }

    public Plugin getBroadcaster() {
        return broadcaster;
    }

    public CommandSender getBroadcastedBy() {
        return broadcastedBy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit finds this static method by reflection on the event class when a listener registers,
     * so it must stay public and static.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
