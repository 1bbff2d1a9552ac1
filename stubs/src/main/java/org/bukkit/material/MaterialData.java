package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData implements Cloneable {
    private final byte data;

    /**
     * Discards the type, unlike Bukkit, which keeps it.
     */
    public MaterialData(Material type, byte data) {
        this.data = data;
    }

    @Deprecated
    public byte getData() {
        return data;
    }
}
