package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    BlockState getState();

    void setType(Material type);

    @Deprecated
    void setData(byte data);

    Location getLocation();

    Material getType();

    World getWorld();
}
