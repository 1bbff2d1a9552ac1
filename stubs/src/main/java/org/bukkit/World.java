package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Block getBlockAt(Location location);

    Chunk getChunkAt(Location location);

    Entity spawnEntity(Location loc, EntityType type);

    LightningStrike strikeLightning(Location loc);

    void playEffect(Location location, Effect effect, int data);

    Item dropItem(Location location, ItemStack item);

    boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks);
}
