package org.bukkit.scoreboard;

public interface Objective {
    void setDisplayName(String displayName);

    void setDisplaySlot(DisplaySlot slot);

    Score getScore(String entry);
}
