package org.bukkit.scoreboard;

public enum DisplaySlot {
    BELOW_NAME, SIDEBAR
}
