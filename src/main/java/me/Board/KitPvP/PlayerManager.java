/*
 * Per-player helpers built on Main's static maps: menus, saving and restoring location and level,
 * state checks, cooldowns, a pull toward a point, a block ray cast, a last-attacker lookup and
 * death handling. Cooldowns go through Main.ReloadItems: ItemisReloaded enters an item's full
 * cooldown the first time it is used, startLoadingBar shows a countdown from that value, and
 * removeLoadingBar cancels the player's tasks recorded in Main.tasks.
 */
package me.Board.KitPvP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PlayerManager {
   public static void sendMenu(Player p) {
      // Players with kp.admin get the full list, including the setup and force commands; all
      // others see only join and leave.
      if(!p.hasPermission("kp.admin")) {
         p.sendMessage("§6[]§3============ §6KitPvP-Brawl §3============§6[]");
         p.sendMessage("§a/kp join <ArenaName> : Enters an arena.");
         p.sendMessage("§a/kp leave            : Leaves an arena.");
         p.sendMessage("§6[]§3============§6°°°°°°°°°°°°§3============§6[]");
      } else if(p.hasPermission("kp.admin")) {
         p.sendMessage("§6[]§3=============== §6KitPvP-Brawl §3===============§6[]");
         p.sendMessage("§a/kp join <ArenaName>         : Enters an arena.");
         p.sendMessage("§a/kp leave                    : Leaves an arena.");
         p.sendMessage("§a/kp create <ArenaName>       : Creates an arena.");
         p.sendMessage("§a/kp setlobbyspawn <ArenaName>: Sets the StartLobby-Spawn.");
         p.sendMessage("§a/kp setingamespawn <ArenaN.> : Sets the Ingame-Spawn.");
         p.sendMessage("§a/kp setendspawn <ArenaName>  : Sets the EndLobby-Spawn.");
         p.sendMessage("§a/kp setmap <AN.> <MN.> <BN.> : Sets the MapName and BuilderName.");
         p.sendMessage("§a/kp setsign <ArenaName>      : Sets an Join-Sign.");
         p.sendMessage("§a/kp removesign <ArenaName>   : Removes an Join-Sign.");
         p.sendMessage("§a/kp forcestart <ArenaName>   : Starts an arena.");
         p.sendMessage("§a/kp forceend <ArenaName>     : Ends an arena.");
         p.sendMessage("§6[]§3===============§6°°°°°°°°°°°°§3===============§6[]");
      }

   }

   /**
    * When neither value is stored yet, both are saved. Otherwise only one is refreshed: the
    * location if one is stored, else the level. So a player with both values stored keeps the old
    * level.
    */
   public static void savePlayer(Player p) {
      if(!Main.PlayerLocation.containsKey(p.getName()) && !Main.Level.containsKey(p.getName())) {
         Location loc = p.getLocation();
         Main.PlayerLocation.put(p.getName(), loc);
         int Level = p.getLevel();
         Main.Level.put(p.getName(), Level);
      } else if(Main.PlayerLocation.containsKey(p.getName())) {
         Main.PlayerLocation.remove(p.getName());
         Location loc = p.getLocation();
         Main.PlayerLocation.put(p.getName(), loc);
      } else if(Main.Level.containsKey(p.getName())) {
         Main.Level.remove(p.getName());
         int Level = p.getLevel();
         Main.Level.put(p.getName(), Level);
      }

   }

   /**
    * Without a saved location the player stays where they are and gets a warning.
    */
   public static void oldLocation(Player p) {
      if(Main.PlayerLocation.containsKey(p.getName())) {
         Location oldLoc = Main.PlayerLocation.get(p.getName());
         p.teleport(oldLoc);
      } else {
         p.sendMessage(Main.prefix + Main.error + "§6Deine Location konnte nicht gespeichert werden!");
      }

   }

   public static void Exp(Player p) {
      if(Main.Level.containsKey(p.getName())) {
         p.setLevel(0);
         int Level = Main.Level.get(p.getName()).intValue();
         p.setLevel(Level);
      } else {
         p.sendMessage(Main.prefix + Main.error + "§6Deine Level konnte nicht gespeichert werden!");
      }

   }

   public static boolean hasKit(Player p, String kitname) {
      if(Main.PlayerKits.containsKey(p.getName())) {
         return Main.PlayerKits.get(p.getName()).equals(kitname);
      } else {
         return false;
      }
   }

   /**
    * The four state checks are exact string matches on Main.Player, and a player with no entry
    * matches none of them.
    */
   public static boolean isIngame(Player p) {
      if(Main.Player.containsKey(p.getName())) {
         return Main.Player.get(p.getName()).equals("Ingame");
      } else {
         return false;
      }
   }

   public static boolean isInLobby(Player p) {
      if(Main.Player.containsKey(p.getName())) {
         return Main.Player.get(p.getName()).equals("Lobby");
      } else {
         return false;
      }
   }

   public static boolean isSpectator(Player p) {
      if(Main.Player.containsKey(p.getName())) {
         return Main.Player.get(p.getName()).equals("Dead");
      } else {
         return false;
      }
   }

   public static boolean isInPeacePhase(Player p) {
      if(Main.Player.containsKey(p.getName())) {
         return Main.Player.get(p.getName()).equals("Peace");
      } else {
         return false;
      }
   }

   /**
    * A player with no cooldown map always counts as ready. An item not yet in the map is entered
    * with maindurration and reported ready, which starts its cooldown; after that it is ready only
    * when its counter is 0.
    */
   public static boolean ItemisReloaded(ItemStack is, Player p, int maindurration) {
      if(Main.ReloadItems.containsKey(p.getName())) {
         if(Main.ReloadItems.get(p.getName()).get(is) != null) {
            int durration = Main.ReloadItems.get(p.getName()).get(is).intValue();
            return durration == 0;
         } else {
            Main.ReloadItems.get(p.getName()).put(is, maindurration);
            return true;
         }
      } else {
         return true;
      }
   }

   public static void pullEntityToLocation(Entity e, Location loc) {
      Location entityLoc = e.getLocation();
      // The entity is lifted half a block first, and the distance below is measured from this
      // raised point.
      entityLoc.setY(entityLoc.getY() + 0.5D);
      e.teleport(entityLoc);
      double g = -0.08D;
      double d = loc.distance(entityLoc);
      double t = d;
      // The flight time t is set equal to the distance d. Example: a target 10 blocks away along x
      // at the raised height gives v_x = 1.8 * 10 / 10 = 1.8, and v_y = 0 + 0.5 * 0.08 * 10 = 0.4.
      double v_x = (1.0D + 0.08D * d) * (loc.getX() - entityLoc.getX()) / t;
      double v_y = (1.0D + 0.04D * d) * (loc.getY() - entityLoc.getY()) / t - 0.5D * g * t;
      double v_z = (1.0D + 0.08D * d) * (loc.getZ() - entityLoc.getZ()) / t;
      Vector v = e.getVelocity();
      v.setX(v_x);
      v.setY(v_y);
      v.setZ(v_z);
      e.setVelocity(v);
   }

   /**
    * Steps along the view direction from the feet position to the first block that is not air,
    * else the last one in range. Returns null when range is 0 or less.
    */
   public static Block getTargetBlock(Player p, int range) {
      Location loc = p.getLocation();
      Vector v = loc.getDirection().normalize();

      Block b;
      // The air check comes before range-- is evaluated, so a solid block ends the loop without
      // using up a step. loc.add moves loc itself one unit along the view direction on each step.
      for(b = null; (b == null || b.getType() == Material.AIR) && range-- > 0; b = loc.add(v).getBlock()) {
         ;
      }

      return b;
   }

   /**
    * 9999 is returned when the player or the item has no entry.
    */
   public static int ItemReloadDurration(Player p, ItemStack is) {
      if(Main.ReloadItems.containsKey(p.getName())) {
         if(Main.ReloadItems.get(p.getName()).get(is) != null) {
            return Main.ReloadItems.get(p.getName()).get(is).intValue();
         } else {
            return 9999;
         }
      } else {
         return 9999;
      }
   }

   /**
    * Returns the name of an attacker whose counter is above 0, or null if there is none. When
    * several match, the last one met in HashMap order is returned, which need not be the latest
    * hit.
    */
   public static String hasBeenDamagedInTheLastSeconds(Player p) {
      String offendername = null;
      if(Main.PlayerHasBeenHittenBy.containsKey(p.getName())) {
         HashMap<String, Integer> h = Main.PlayerHasBeenHittenBy.get(p.getName());

         for(Map.Entry<String, Integer> e : h.entrySet()) {
            String s = e.getKey();
            int i = e.getValue().intValue();
            if(i > 0) {
               offendername = s;
            }
         }

         return offendername;
      } else {
         return offendername;
      }
   }

   public static void onPlayerDeath(Player victim) {
      victim.setHealth(20.0D);
      victim.setFoodLevel(20);
      // The victim is marked Dead before the scoreboard update and the count below, so they are
      // neither listed nor counted as alive.
      Main.Player.put(victim.getName(), "Dead");
      ScoreboardHandler.updateScoreboard(ArenaManager.get(victim));
      victim.getInventory().clear();
      InventoryManager.setEndLobbyInv(victim);
      Arena arena = ArenaManager.get(victim);
      victim.setAllowFlight(true);
      Bukkit.getWorld(victim.getLocation().getWorld().getName()).strikeLightning(victim.getLocation());

      for(String name : arena.getPlayers()) {
         Player x = Bukkit.getPlayer(name);
         x.hidePlayer(victim);
      }

      for(Map.Entry<Entity, Player> entry : Main.entityfighter.entrySet()) {
         Entity x = entry.getKey();
         Player p = entry.getValue();
         if(p.equals(victim)) {
            x.remove();
         }
      }

      removeLoadingBar(victim);
      int i = 0;

      // Only Ingame players are counted here, not Peace players. Every arena player name needs an
      // entry in Main.Player for this lookup to work.
      for(String pname : arena.getPlayers()) {
         if(Main.Player.get(pname).equals("Ingame")) {
            ++i;
         }
      }

      // If one or no Ingame player is left, the arena ends. Otherwise the victim is pushed upward
      // with vertical speed 1 and keeps their horizontal motion.
      if(i <= 1) {
         ArenaManager.getManager().endArena(arena.getName());
      } else {
         victim.setVelocity(new Vector(victim.getVelocity().getX(), 1.0D, victim.getVelocity().getZ()));
      }

   }

   /**
    * This runs only if the player's cooldown map holds is; for an unknown item the player's
    * current bars are cancelled instead. The task first runs after 20 ticks and then every 20
    * ticks, about once a second.
    */
   public static void startLoadingBar(final Player p, final ItemStack is) {
      if(Main.ReloadItems.containsKey(p.getName())) {
         final HashMap<ItemStack, Integer> h = Main.ReloadItems.get(p.getName());
         if(h.containsKey(is)) {
            int ReloadTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable() {
               // The runnable keeps its own copy of the seconds read when it is scheduled, and
               // counts down that copy, not the value in Main.ReloadItems.
               int durration = h.get(is);

               @Override
               public void run() {
                  // At 0 the task stops drawing but keeps running until removeLoadingBar cancels
                  // it.
                  if(this.durration >= 1) {
                     ActionBar.sendActionBar(p, MessageManager.getInstance().ItemReloadMessage(p, this.durration, is));
                     --this.durration;
                  }

               }
            }, 20L, 20L);
            Main.tasks.put(ReloadTask, p.getName());
         } else {
            removeLoadingBar(p);
         }

      }
   }

   public static void removeLoadingBar(Player p) {
      // Task ids are collected first and removed afterwards, because removing entries from
      // Main.tasks while iterating over its entry set would throw ConcurrentModificationException.
      ArrayList<Integer> taskIds = new ArrayList<>();

      for(Map.Entry<Integer, String> entry : Main.tasks.entrySet()) {
         int task = entry.getKey();
         String pname = entry.getValue();
         if(pname.equals(p.getName())) {
            taskIds.add(task);
         }
      }

      for(Integer taskId : taskIds) {
         Main.tasks.remove(taskId);
         Bukkit.getScheduler().cancelTask(taskId);
      }

      taskIds.clear();
   }
}
