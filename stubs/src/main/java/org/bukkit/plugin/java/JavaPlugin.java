package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginBase;

public abstract class JavaPlugin extends PluginBase {
    /**
     * Empty here, unlike Bukkit, which checks the plug-in's class loader.
     */
    public JavaPlugin() {
    }

    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
