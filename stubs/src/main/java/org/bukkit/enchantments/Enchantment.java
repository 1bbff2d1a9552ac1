package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment ARROW_DAMAGE = of("ARROW_DAMAGE");
    public static final Enchantment ARROW_INFINITE = of("ARROW_INFINITE");
    public static final Enchantment ARROW_KNOCKBACK = of("ARROW_KNOCKBACK");
    public static final Enchantment DAMAGE_ALL = of("DAMAGE_ALL");
    public static final Enchantment DEPTH_STRIDER = of("DEPTH_STRIDER");
    public static final Enchantment DURABILITY = of("DURABILITY");
    public static final Enchantment FIRE_ASPECT = of("FIRE_ASPECT");
    public static final Enchantment KNOCKBACK = of("KNOCKBACK");
    public static final Enchantment OXYGEN = of("OXYGEN");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = of("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment PROTECTION_EXPLOSIONS = of("PROTECTION_EXPLOSIONS");
    public static final Enchantment PROTECTION_FALL = of("PROTECTION_FALL");
    public static final Enchantment PROTECTION_FIRE = of("PROTECTION_FIRE");
    public static final Enchantment PROTECTION_PROJECTILE = of("PROTECTION_PROJECTILE");
    public static final Enchantment THORNS = of("THORNS");

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
    }

    private static Enchantment of(String name) {
        return new Enchantment(name) {
        };
    }

    @Override
    public String toString() {
        // Gives the bare name here, while Bukkit's Enchantment prints its id with the name.
        return name;
    }
}
