package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    Location getLocation();

    void setVelocity(Vector velocity);

    Vector getVelocity();

    boolean isOnGround();

    World getWorld();

    boolean teleport(Location location);

    List<Entity> getNearbyEntities(double x, double y, double z);

    void setFireTicks(int ticks);

    void remove();

    boolean setPassenger(Entity passenger);

    float getFallDistance();

    void setFallDistance(float distance);

    EntityType getType();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);
}
