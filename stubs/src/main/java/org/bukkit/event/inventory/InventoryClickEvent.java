package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final int slot;

    /** A negative slot is a click outside the window. */
    public InventoryClickEvent(InventoryView view, int slot) {
        super(view);
        this.slot = slot;
    }

    /** Null outside the window; an empty slot gives air. */
    public ItemStack getCurrentItem() {
        if (slot < 0) {
            return null;
        }
        ItemStack item = getInventory().getItem(slot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
