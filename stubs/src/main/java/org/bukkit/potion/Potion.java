package org.bukkit.potion;

import org.bukkit.inventory.ItemStack;

public class Potion {
    private final int level;
    private PotionType type;
    private boolean splash;
    private boolean extended;

    public Potion(int level) {
        this.level = level;
    }

    public void setType(PotionType type) {
        this.type = type;
    }

    public void setSplash(boolean isSplash) {
        splash = isSplash;
    }

    /**
     * No check here, unlike Bukkit, which rejects extending instant potion types.
     */
    public void setHasExtendedDuration(boolean isExtended) {
        extended = isExtended;
    }

    /** Writes the potion into the item's damage value, as the game reads it. */
    public void apply(ItemStack to) {
        to.setDurability((short) (type.getDamageValue() | (level - 1) << 5 | (extended ? 64 : 0) | (splash ? 16384 : 8192)));
    }
}
