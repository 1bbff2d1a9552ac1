package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Material getType();

    MaterialData getData();

    Location getLocation();

    boolean update();
}
