package host;

import java.util.Arrays;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Slots and four armour slots (boots, leggings, chestplate, helmet). A mob's hand, and a horse's
 * saddle, are slot 0; a horse's armour is slot 1.
 */
public class HostInventory implements PlayerInventory, HorseInventory, EntityEquipment {
    private final String name;
    private final ItemStack[] items;
    private final ItemStack[] armor = new ItemStack[4];

    HostInventory(int size, String name) {
        items = new ItemStack[size];
        this.name = name;
    }

    private static ItemStack[] copy(ItemStack[] from, ItemStack[] to) {
        for (int i = 0; i < to.length; i++) {
            to[i] = i < from.length && from[i] != null ? from[i].clone() : null;
        }
        return to;
    }

    void add(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                items[i] = item;
                return;
            }
        }
    }

    String describe() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                s.append(i).append('=').append(items[i]).append("; ");
            }
        }
        return s + "armour " + Arrays.toString(armor);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return copy(items, new ItemStack[items.length]);
    }

    @Override
    public void setContents(ItemStack[] contents) {
        // An array longer than the inventory has its extra entries dropped here; Bukkit throws
        // IllegalArgumentException for it.
        copy(contents, items);
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public ItemStack[] getArmorContents() {
        return copy(armor, new ItemStack[4]);
    }

    @Override
    public void setArmorContents(ItemStack[] contents) {
        copy(contents, armor);
    }

    @Override
    public void setBoots(ItemStack boots) {
        armor[0] = boots;
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        armor[1] = leggings;
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        armor[2] = chestplate;
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        // Always writes slot 0, whatever slot the player holds; Bukkit's setItemInHand writes the
        // held hotbar slot.
        items[0] = stack;
    }

    @Override
    public void setSaddle(ItemStack stack) {
        items[0] = stack;
    }

    @Override
    public void setArmor(ItemStack stack) {
        items[1] = stack;
    }
}
