package org.bukkit.entity;

public interface Skeleton extends Monster {
    void setSkeletonType(SkeletonType type);

    enum SkeletonType {
        /**
         * Bukkit's NORMAL is absent.
         */
        WITHER
    }
}
