package org.bukkit.entity;

public interface Tameable {
    void setTamed(boolean tame);

    void setOwner(AnimalTamer tamer);
}
