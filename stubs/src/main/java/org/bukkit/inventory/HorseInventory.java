package org.bukkit.inventory;

public interface HorseInventory extends Inventory {
    void setSaddle(ItemStack stack);

    void setArmor(ItemStack stack);
}
