package org.bukkit.inventory;

public interface EntityEquipment {
    void setItemInHand(ItemStack stack);

    void setHelmet(ItemStack helmet);

    void setChestplate(ItemStack chestplate);

    void setLeggings(ItemStack leggings);

    void setBoots(ItemStack boots);
}
