package me.Board.KitPvP;

import org.bukkit.Location;

/**
 * Stand-in: on a server this sends particle packets through the server's network internals,
 * which no registry serves. Here each display is printed.
 */
public enum ParticleEffect {
    FLAME;

    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        System.out.println("(" + amount + " " + this + " particles at " + center + ")");
    }
}
