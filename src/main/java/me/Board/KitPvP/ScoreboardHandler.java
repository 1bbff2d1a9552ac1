package me.Board.KitPvP;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardHandler {
   /**
    * Builds a fresh sidebar on each call, and every arena player gets the same board. Lines sort
    * by score from highest to lowest: the title at 0, the count of living players at -1, the
    * separator at -2, then living names from -3 down.
    */
   public static void updateScoreboard(Arena arena) {
      ScoreboardManager sm = Bukkit.getScoreboardManager();
      Scoreboard s = sm.getNewScoreboard();
      Objective o = s.registerNewObjective("aaa", "bbb");
      o.setDisplayName("§7[§3KitPvP-Brawl§7]");
      o.setDisplaySlot(DisplaySlot.SIDEBAR);
      o.getScore("§7Players remaining:").setScore(0);
      o.getScore("§3----------------").setScore(-2);
      int i = -3;

      for(String playername : arena.getPlayers()) {
         if(PlayerManager.isIngame(Bukkit.getPlayer(playername)) || PlayerManager.isInPeacePhase(Bukkit.getPlayer(playername))) {
            o.getScore(playername).setScore(i);
            --i;
         }
         Bukkit.getPlayer(playername).setScoreboard(s);
      }
      o.getScore(Integer.toString(-3 - i)).setScore(-1);

   }

   public static void removeScoreboard(Player p) {
      p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
   }

   /**
    * Gives each living player a board of their own. setScoreboard replaces the whole board, so
    * this replaces the shared sidebar board for those players.
    */
   public static void setHeartsScoreboard(Arena arena) {
      for(String name : arena.getPlayers()) {
         Player p = Bukkit.getPlayer(name);
         if(PlayerManager.isIngame(p) || PlayerManager.isInPeacePhase(p)) {
            ScoreboardManager sm = Bukkit.getScoreboardManager();
            Scoreboard s = sm.getNewScoreboard();
            Objective o = s.registerNewObjective("Test", "bbb");
            o.setDisplaySlot(DisplaySlot.BELOW_NAME);
            char heart = 10084;
            o.setDisplayName(String.valueOf(heart));
            o.getScore(p.getName()).setScore((int) p.getHealth());
            p.setScoreboard(s);
         }
      }

   }
}
