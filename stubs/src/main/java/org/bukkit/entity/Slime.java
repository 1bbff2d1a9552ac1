package org.bukkit.entity;

public interface Slime extends LivingEntity {
}
