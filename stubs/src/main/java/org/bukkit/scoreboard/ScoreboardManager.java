package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getNewScoreboard();
}
