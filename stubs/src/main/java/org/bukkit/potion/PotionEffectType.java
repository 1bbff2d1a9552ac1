package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType SPEED = of("SPEED");
    public static final PotionEffectType SLOW = of("SLOW");
    public static final PotionEffectType INCREASE_DAMAGE = of("INCREASE_DAMAGE");
    public static final PotionEffectType JUMP = of("JUMP");
    public static final PotionEffectType REGENERATION = of("REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = of("DAMAGE_RESISTANCE");
    public static final PotionEffectType INVISIBILITY = of("INVISIBILITY");
    public static final PotionEffectType POISON = of("POISON");

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    private static PotionEffectType of(String name) {
        return new PotionEffectType(name) {
        };
    }

    /**
     * Gives only the name here, unlike Bukkit, which also shows the numeric id.
     */
    @Override
    public String toString() {
        return name;
    }
}
