package org.bukkit;

public enum Sound {
    CHEST_OPEN, IRONGOLEM_HIT, LEVEL_UP, NOTE_PLING
}
