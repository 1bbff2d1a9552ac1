package me.Board.KitPvP;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class EntityHandler {

	/**
	 * Dresses a summoned mob in armour and puts a sword in its hand.
	 */
	public static void setEntityEquipment(LivingEntity entity) {
		EntityEquipment equipment = entity.getEquipment();
		equipment.setHelmet(new ItemStack(Material.LEATHER_HELMET));
		equipment.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		equipment.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		equipment.setBoots(new ItemStack(Material.IRON_BOOTS));
		equipment.setItemInHand(new ItemStack(Material.IRON_SWORD));
	}
}
