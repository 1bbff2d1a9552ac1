package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** A scoreboard's objectives and scores, so the host can show a player's sidebar. */
public class HostScoreboard implements Scoreboard {
    private final List<HostObjective> objectives = new ArrayList<>();

    /**
     * Ignores name and criteria; Bukkit throws IllegalArgumentException when the name is already
     * registered.
     */
    @Override
    public Objective registerNewObjective(String name, String criteria) {
        HostObjective objective = new HostObjective();
        objectives.add(objective);
        return objective;
    }

    /** The sidebar's title and entries, highest score first; empty without one. */
    List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        for (HostObjective o : objectives) {
            if (o.slot == DisplaySlot.SIDEBAR) {
                lines.add(o.displayName);
                o.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> lines.add(e.getKey()));
            }
        }
        return lines;
    }

    private static class HostObjective implements Objective {
        private final Map<String, Integer> scores = new LinkedHashMap<>();
        private String displayName;
        private DisplaySlot slot;

        @Override
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Other objectives keep this slot here; Bukkit allows one objective per slot.
         */
        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            this.slot = slot;
        }

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }
}
