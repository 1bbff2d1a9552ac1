/**
 * Stands in for the Minecraft server's Bukkit 1.8.8 API: only the members the plug-in and the
 * console host call, written from their callers (see README).
 */
package org.bukkit.plugin;
