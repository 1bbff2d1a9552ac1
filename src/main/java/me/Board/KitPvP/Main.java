/*
 * Plugin entry point that keeps the game's shared state in public static maps and lists, most of
 * them keyed by player name, which the listeners and managers read and write directly. On enable
 * it stores the instance in plugin, binds the kp command, loads arenas, registers five listeners
 * and starts the countdown loop. On disable it puts back what games changed: the inventories of
 * players still in an arena, entities tied to online players, and the blocks recorded in
 * changedblocks. It then passes the arena file's configuration to
 * LocationSerialiser.saveSignLocations.
 */
package me.Board.KitPvP;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
   /**
    * Game state per player name, held as strings that PlayerManager compares: Lobby, Peace, Ingame
    * and Dead.
    */
   public static HashMap<String, String> Player;
   public static HashMap<String, Integer> forcefields;
   public static HashMap<String, String> PlayerKits;
   public static HashMap<String, String> PrePlayerKits;
   /**
    * Per player, the seconds of cooldown left for each item.
    */
   public static HashMap<String, HashMap<ItemStack, Integer>> ReloadItems;
   public static HashMap<String, ItemStack[]> Inventory;
   public static HashMap<String, ItemStack[]> Armor;
   /**
    * Levels and locations saved by PlayerManager.savePlayer and read back when the player is
    * restored.
    */
   public static HashMap<String, Integer> Level;
   public static HashMap<String, Location> PlayerLocation;
   /**
    * Victim name to attacker name to a counter; a counter above 0 marks a recent hit.
    */
   public static HashMap<String, HashMap<String, Integer>> PlayerHasBeenHittenBy;
   public static HashMap<String, HashMap<Laser, Integer>> lasers;
   /**
    * Entity to the player it belongs to; these entities are removed when that player dies and on
    * disable.
    */
   public static HashMap<Entity, Player> entityfighter;
   /**
    * Scheduler task id to player name, so that a player's loading-bar tasks can be found and
    * cancelled.
    */
   public static HashMap<Integer, String> tasks;
   public static HashMap<Location, String> signLocations;
   /**
    * Per key, the original state of each changed block location, written back on disable.
    */
   public static HashMap<String, HashMap<Location, BlockState>> changedblocks;
   public static ArrayList<Item> grenades;
   public static HashMap<String, String> SignCreator;
   public static HashMap<String, String> SignDestroyer;
   public static ArrayList<Fireball> fireball;
   public static ArrayList<TNTPrimed> tnt;
   public static String prefix;
   public static String error;
   public static Main plugin;
   public static Inventory Kits;
   public static int exp;
   public static int MAX_PLAYERS;
   public static int MIN_PLAYERS;
   public static String MapName;
   public static String Builder;
   public static int WinAmount;
   public static int KillAmount;
   public static int secondsEnd;
   public static int secondsPeace;
   public static int secondsGame;
   public static int secondsCount;

   static {
      Player = new HashMap<>();
      forcefields = new HashMap<>();
      PlayerKits = new HashMap<>();
      PrePlayerKits = new HashMap<>();
      ReloadItems = new HashMap<>();
      Inventory = new HashMap<>();
      Armor = new HashMap<>();
      Level = new HashMap<>();
      PlayerLocation = new HashMap<>();
      PlayerHasBeenHittenBy = new HashMap<>();
      lasers = new HashMap<>();
      entityfighter = new HashMap<>();
      tasks = new HashMap<>();
      signLocations = new HashMap<>();
      changedblocks = new HashMap<>();
      grenades = new ArrayList<>();
      SignCreator = new HashMap<>();
      SignDestroyer = new HashMap<>();
      fireball = new ArrayList<>();
      tnt = new ArrayList<>();
      prefix = "§7[§3KitPvP-Brawl§7] ";
      error = "§7[§cWarnung§7] ";
   }

   public void onEnable() {
      plugin = this;
      this.getCommand("kp").setExecutor(new Command_KP());
      ArenaManager.getManager().loadArenas();
      Bukkit.getServer().getPluginManager().registerEvents(new KitListener(), this);
      Bukkit.getServer().getPluginManager().registerEvents(new GameListener(), this);
      Bukkit.getServer().getPluginManager().registerEvents(new LobbyListener(), this);
      Bukkit.getServer().getPluginManager().registerEvents(new EffectHandler(), this);
      Bukkit.getServer().getPluginManager().registerEvents(new SignListener(), this);
      CountdownManager.RuntimeCountdown();
   }

   public void onDisable() {
      // For each online player still in an arena, the saved inventory is restored, and every
      // entity mapped to that player is removed.
      for(Player p : Bukkit.getOnlinePlayers()) {
         if(ArenaManager.get(p) != null) {
            InventoryManager.restoreInventory(p);
         }

         for(Map.Entry<Entity, Player> entry : entityfighter.entrySet()) {
            Entity x = entry.getKey();
            Player player = entry.getValue();
            if(player.equals(p)) {
               x.remove();
            }
         }
      }

      for(Map.Entry<String, HashMap<Location, BlockState>> e : changedblocks.entrySet()) {
         HashMap<Location, BlockState> h = e.getValue();

         for(Map.Entry<Location, BlockState> e2 : h.entrySet()) {
            Location l = e2.getKey();
            BlockState b = e2.getValue();
            // The type and the legacy data byte are both taken from the saved state, so the block
            // gets back both its material and its data value.
            l.getBlock().setType(b.getType());
            l.getBlock().setData(b.getData().getData());
         }
      }

      // The arena file's configuration is loaded so that LocationSerialiser can write the sign
      // locations into it.
      File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
      FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
      LocationSerialiser.saveSignLocations(fc);
   }

   static {
      // Default settings: the player limits, placeholder map and builder names, the reward
      // amounts, and the phase lengths for end, peace, game and countdown.
      exp = 60;
      MAX_PLAYERS = 16;
      MIN_PLAYERS = 2;
      MapName = "Unknown";
      Builder = "Unknown";
      WinAmount = 400;
      KillAmount = 10;
      secondsEnd = 20;
      secondsPeace = 15;
      secondsGame = 600;
      secondsCount = 60;
   }
}
