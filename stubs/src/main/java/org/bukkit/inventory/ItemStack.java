package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** Equal by value: type, amount, durability and meta. */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    @Deprecated
    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public Material getType() {
        return type;
    }

    @Deprecated
    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        // Never null here, not even for air, while Bukkit gives no meta for air.
        return meta == null ? new Meta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Keeps meta for any material and always returns true; Bukkit returns false when the meta
        // does not suit the type.
        meta = itemMeta == null || ((Meta) itemMeta).data.isEmpty() ? null : ((Meta) itemMeta).clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack o = (ItemStack) obj;
        return type == o.type && amount == o.amount && durability == o.durability && Objects.equals(meta, o.meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : " " + meta.data);
    }

    /** One meta for every kind of item, so the skull and leather armour casts both hold. */
    private static final class Meta implements SkullMeta, LeatherArmorMeta {
        private final Map<Object, Object> data = new LinkedHashMap<>();

        @Override
        public void setDisplayName(String name) {
            data.put("name", name);
        }

        @Override
        public void setLore(List<String> lore) {
            // A null lore throws here, while Bukkit clears the lore.
            data.put("lore", new ArrayList<>(lore));
        }

        @Override
        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
            // Accepts any level; Bukkit returns false outside the enchantment's range unless
            // restrictions are ignored.
            data.put(ench, level);
            return true;
        }

        @Override
        public boolean setOwner(String owner) {
            data.put("owner", owner);
            return true;
        }

        @Override
        public void setColor(Color color) {
            data.put("color", color);
        }

        @Override
        public Meta clone() {
            Meta copy = new Meta();
            copy.data.putAll(data);
            return copy;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Meta && data.equals(((Meta) obj).data);
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }
    }
}
