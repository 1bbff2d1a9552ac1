package me.Board.KitPvP;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Stand-in: on a server this draws a guardian beam through the server's network internals, which
 * no registry serves. Here the beam is printed when it is shown and when it is gone.
 */
public class Laser {
    private final Location start;
    private Player target;

    public Laser(Location start) {
        this.start = start;
    }

    /** Shows the beam to the viewer, from the start towards the target. */
    public void setTarget(Player viewer, Player target) {
        this.target = target;
        System.out.println("[" + viewer.getName() + "] (laser from " + start + " to " + target.getName() + ")");
    }

    /** Takes the beam away; null stands for every viewer. Once gone, nothing more happens. */
    public void despawn(Object viewer) {
        if (target != null) {
            System.out.println("(laser from " + start + " to " + target.getName() + " gone)");
            target = null;
        }
    }
}
