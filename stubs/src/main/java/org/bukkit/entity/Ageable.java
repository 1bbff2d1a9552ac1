package org.bukkit.entity;

public interface Ageable extends Creature {
}
