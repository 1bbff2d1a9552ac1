package org.bukkit.event;

/**
 * Unlike Bukkit, subclasses need no getHandlers.
 */
public abstract class Event {
}
