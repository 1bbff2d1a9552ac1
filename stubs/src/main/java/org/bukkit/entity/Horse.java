package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.InventoryHolder;

public interface Horse extends Animals, InventoryHolder, Tameable {
    void setVariant(Variant variant);

    HorseInventory getInventory();

    enum Variant {
        /**
         * Bukkit's HORSE, DONKEY and MULE are absent.
         */
        SKELETON_HORSE, UNDEAD_HORSE
    }
}
