package org.bukkit.potion;

public enum PotionType {
    FIRE_RESISTANCE(3), INSTANT_HEAL(5), POISON(4), STRENGTH(9);

    private final int damageValue;

    PotionType(int damageValue) {
        this.damageValue = damageValue;
    }

    public int getDamageValue() {
        return damageValue;
    }
}
