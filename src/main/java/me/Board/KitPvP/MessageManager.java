/*
 * Formats and sends the plugin's chat output: help menus, errors, usage hints, win banners and a
 * text progress bar for item cooldowns. One instance is created eagerly and returned by
 * getInstance, and most of the senders put Main.prefix in front of the text.
 */
package me.Board.KitPvP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MessageManager {
   static MessageManager instance = new MessageManager();
   public String prefix = "§7[§6KitPvP-Brawl§7] ";

   private MessageManager() {
   }

   public static MessageManager getInstance() {
      return instance;
   }

   /**
    * Static, unlike the other senders, and lists only the arena setup commands.
    */
   public static void sendCreatingMenu(Player p) {
      p.sendMessage("§6[]§3=============== §6KitPvP-Brawl §3===============§6[]");
      p.sendMessage("§a§nHow to create an arena:");
      p.sendMessage("§a/kp setlobbyspawn <ArenaName>: Sets the StartLobby-Spawn.");
      p.sendMessage("§a/kp setingamespawn <ArenaN.> : Sets the Ingame-Spawn.");
      p.sendMessage("§a/kp setendspawn <ArenaName>  : Sets the EndLobby-Spawn.");
      p.sendMessage("§a/kp setmap <AN.> <MN.> <BN.> : Sets the MapName and BuilderName.");
      p.sendMessage("§a/kp setsign <ArenaName>      : Sets an Join-Sign.");
      p.sendMessage("§a/kp removesign <ArenaName>   : Removes an Join-Sign.");
      p.sendMessage("§6[]§3===============§6°°°°°°°°°°°°§3===============§6[]");
   }

   /**
    * Sent without Main.prefix: a dark red Error label followed by the text in red.
    */
   public void sendErrorMessage(CommandSender sender, String errormsg) {
      sender.sendMessage(ChatColor.DARK_RED + "Error:" + ChatColor.RED + " " + errormsg);
   }

   /**
    * This method and sendInvalidArgs print the same usage line; for example, command join with
    * args <ArenaName> gives Please use: /kp join <ArenaName>.
    */
   public void sendInsuficientArgs(CommandSender sender, String command, String args) {
      sender.sendMessage(Main.prefix + ChatColor.RED + "Please use: /kp " + command + " " + args);
   }

   public void sendInvalidArgs(CommandSender sender, String command, String args) {
      sender.sendMessage(Main.prefix + ChatColor.RED + "Please use: /kp " + command + " " + args);
   }

   public void sendMessage(CommandSender sender, String s) {
      sender.sendMessage(Main.prefix + ChatColor.GRAY + s);
   }

   public void sendInGamePlayersMessage(String s, Arena arena) {
      arena.sendMessage(s);
   }

   /**
    * Each arena name is looked up with Bukkit.getPlayer, and that player gets a three-line banner
    * with the winner text in the middle.
    */
   public void sendWinMessage(String s, Arena arena) {
      for(String p : arena.getPlayers()) {
         Player player = Bukkit.getPlayer(p);
         player.sendMessage(Main.prefix + ChatColor.GOLD + "#" + ChatColor.GRAY + "------------------" + ChatColor.GOLD + "#");
         player.sendMessage(Main.prefix + ChatColor.GOLD + "   " + s + " §6won the game!");
         player.sendMessage(Main.prefix + ChatColor.GOLD + "#" + ChatColor.GRAY + "------------------" + ChatColor.GOLD + "#");
      }

   }

   public void isConsole(CommandSender sender) {
      sender.sendMessage(Main.prefix + ChatColor.GRAY + "This command can only be used by ingame-players!");
   }

   public void sendNoPermMessage(CommandSender sender) {
      sender.sendMessage(Main.prefix + ChatColor.RED + "You don't have the permission for this command!");
   }

   public void sendNoPrefixMessage(CommandSender sender, String s) {
      sender.sendMessage(ChatColor.GRAY + s);
   }

   /**
    * Builds a 20-cell bar for the action bar. The green share is durration divided by the item's
    * full cooldown, rounded to whole cells, the rest is red, and the seconds left follow the bar.
    */
   public String ItemReloadMessage(Player p, int durration, ItemStack is) {
      Material m = is.getType();
      // Full cooldown in seconds for each item type; any type not listed keeps 180.
      float maxdurration = 180.0F;
      if(m == Material.DIAMOND_BOOTS) {
         maxdurration = 20.0F;
      } else if(m == Material.STRING) {
         maxdurration = 20.0F;
      } else if(m == Material.PRISMARINE_SHARD) {
         maxdurration = 30.0F;
      } else if(m == Material.ROTTEN_FLESH) {
         maxdurration = 180.0F;
      } else if(m == Material.FIREBALL) {
         maxdurration = 5.0F;
      } else if(m == Material.BLAZE_ROD) {
         maxdurration = 2.0F;
      } else if(m == Material.BUCKET) {
         maxdurration = 20.0F;
      } else if(m == Material.STICK) {
         maxdurration = 10.0F;
      } else if(m == Material.FIREWORK_CHARGE) {
         maxdurration = 5.0F;
      } else if(m == Material.REDSTONE) {
         maxdurration = 30.0F;
      } else if(m == Material.BONE) {
         maxdurration = 180.0F;
      } else if(m == Material.POISONOUS_POTATO) {
         maxdurration = 60.0F;
      } else if(m == Material.DIAMOND_BARDING) {
         maxdurration = 600.0F;
      }

      // maxdurration is a float, so this is float division; integer division would give 0 for any
      // partial cooldown.
      float per = durration / maxdurration;
      // Example: a blaze rod with 1 of its 2 seconds left gives 0.5, so r is 10, which makes 10
      // green cells, then 10 red cells and the text 1s. Any value above the full cooldown turns
      // all 20 cells green.
      float r = Math.round(per * 20.0F);
      String message = "";
      char block = 9608;

      for(int i = 0; i < 20; ++i) {
         if(i < r) {
            message = message + "§a" + block;
         } else {
            message = message + "§c" + block;
         }
      }

      message = message + "§f " + durration + "s";
      return message;
   }
}
