/*
 * Enforces lobby and spectator rules and runs kit selection, using PlayerManager state checks
 * (lobby, spectator, in-game, peace phase) to decide which player events to cancel. Clicking with
 * a chest builds a nine-slot "Kit-Selector" inventory into the shared static Main.Kits and opens
 * it. onItemMove then recognises that window by its title, maps the clicked icon's material to a
 * kit name and stores it in Main.PrePlayerKits under the player's name. Clicking with an arrow
 * removes a lobby or spectator player from their arena through ArenaManager. The remaining
 * handlers block building, pickups, drops, experience, hunger and damage depending on the player's
 * state.
 */
package me.Board.KitPvP;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Holds no fields of its own; all state it reads or writes lives in PlayerManager, ArenaManager
 * and the static fields of Main.
 */
public class LobbyListener implements Listener {
	
	@EventHandler
	public void onItemClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || 
				e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
				if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p)){
					// Cancelling before looking at the item stops the held item's normal use, for
					// example placing the chest, whatever branch follows.
					e.setCancelled(true);
					// With an empty hand getItem() is null, so this check must come before any
					// getType() call; the event stays cancelled and nothing else happens.
					if (e.getItem() == null) { e.setCancelled(true); } else 
					if (e.getItem().getType() == Material.CHEST){
						{ 
							// Main.Kits is replaced by a new inventory on every chest click, so
							// the field holds whichever selector was opened last; the title
							// "Kit-Selector" is what onItemMove compares, ignoring case, to
							// recognise clicks in it.
							Main.Kits = p.getPlayer().getServer().createInventory(null, 9, "Kit-Selector"); 
       	    			// Volume 10 and pitch 1 play the chest sound at normal pitch for the
       	    			// clicking player.
       	    			p.playSound(p.getEyeLocation(), Sound.CHEST_OPEN, 10.0f, 1.0f); 
       	    			
       	    			// Each icon's material is the only thing onItemMove uses to tell which kit
       	    			// was picked, so changing a material here needs the matching branch there
       	    			// changed too; names and lore are display text only.
       	    			ItemStack istack = new ItemStack(Material.IRON_BLOCK);
       	    			ItemMeta istackMeta = istack.getItemMeta();
       	    			// The § codes set chat colour: §a before kit names, §c for the random
       	    			// entry, §f and §5 inside the lore lines.
       	    			istackMeta.setDisplayName("§aGolem");
       	    			ArrayList<String> lore = new ArrayList<String>();
       	    			lore.add("§a+§f Fall-Damage Resistence");
       	    			lore.add("§a+§5 Stomper-Boots (20s)");
       	    			lore.add("§a+§f Iron-Armor");
       	    			lore.add("§a+§f 10% chance to get Strenght");
       	    			lore.add("§f  once somebody hits you.");
       	    			lore.add("§a+§f 1xStrenght-Potion");
       	    			lore.add("§a+§7 ...");
       	    			istackMeta.setLore(lore);
       	    			istack.setItemMeta(istackMeta);
       	    			
       	    			ItemStack istack2 = new ItemStack(Material.RAW_FISH);
       	    			ItemMeta istackMeta2 = istack2.getItemMeta();
       	    			istackMeta2.setDisplayName("§aGuardian");
       	    			ArrayList<String> lore2 = new ArrayList<String>();
       	    			lore2.add("§a+§f Protection IV/III Leather Armor");
       	    			lore2.add("§a+§5 RadarShard (30s)");
       	    			lore2.add("§a+§f Depth-Strider III");
       	    			lore2.add("§a+§f Knockback II - FISH");
       	    			lore2.add("§a+§f Oxygen");
       	    			lore2.add("§a+§5 Fountain (20s)");
       	    			lore2.add("§a+§7 ...");
       	    			istackMeta2.setLore(lore2);
       	    			istack2.setItemMeta(istackMeta2);
       	    			
       	    			ItemStack istack3 = new ItemStack(Material.BLAZE_POWDER);
       	    			ItemMeta istackMeta3 = istack3.getItemMeta();
       	    			istackMeta3.setDisplayName("§aBlaze");
       	    			ArrayList<String> lore3 = new ArrayList<String>();
       	    			lore3.add("§a+§f Leather/Iron/Diamond Armor");
       	    			lore3.add("§a+§f Jump-Boost");
       	    			lore3.add("§a+§f FireAspect II");
       	    			lore3.add("§a+§5 TheROD (2s)");
       	    			lore3.add("§a+§5 Fireball-Launcher (5s)");
       	    			lore3.add("§a+§f 1xFire-Resistance-Potion");
       	    			lore3.add("§a+§f Stone Sword");
       	    			lore3.add("§a+§7 ...");
       	    			istackMeta3.setLore(lore3);
       	    			istack3.setItemMeta(istackMeta3);
       	    			
       	    			ItemStack istack4 = new ItemStack(Material.ROTTEN_FLESH);
       	    			ItemMeta istackMeta4 = istack4.getItemMeta();
       	    			istackMeta4.setDisplayName("§aZombie");
       	    			ArrayList<String> lore4 = new ArrayList<String>();
       	    			lore4.add("§a+§f Leather Armor");
       	    			lore4.add("§a+§f 20+20 hearts");
       	    			lore4.add("§a+§5 Transporter (600s)");
       	    			lore4.add("§a+§5 BOB (180s)");
       	    			lore4.add("§a+§f Fishing-Rod");
       	    			lore4.add("§a+§f 3xGolden Apple");
       	    			lore4.add("§a+§7 ...");
       	    			istackMeta4.setLore(lore4);
       	    			istack4.setItemMeta(istackMeta4);
       	    			
       	    			ItemStack istack5 = new ItemStack(Material.STRING);
       	    			ItemMeta istackMeta5 = istack5.getItemMeta();
       	    			istackMeta5.setDisplayName("§aSpider");
       	    			ArrayList<String> lore5 = new ArrayList<String>();
       	    			lore5.add("§a+§5 Spiderman-Rope (20s)");
       	    			lore5.add("§a+§f Thorns II");
       	    			lore5.add("§a+§f 2xSplash-Poison-Potion");
       	    			lore5.add("§a+§f 30% chance to get Speed once");
       	    			lore5.add("§f  somebody hits you.");
       	    			lore5.add("§a+§f 5% chance to poison your");
       	    			lore5.add("§f  enemy once he hits you.");
       	    			lore5.add("§a+§f Diamond Sword");
       	    			lore5.add("§a+§7 ...");
       	    			istackMeta5.setLore(lore5);
       	    			istack5.setItemMeta(istackMeta5);
       	    			
       	    			// Built from a numeric item id and data value; the SkullMeta cast on the
       	    			// next line depends on this being a skull item, and onItemMove recognises
       	    			// it by the id alone.
       	    			ItemStack istack6 = new ItemStack(397, 1, (short) 3);
       	    			SkullMeta istackMeta6 = (SkullMeta)istack6.getItemMeta();
       	    			// The owner name decides which player's skin texture the head shows.
       	    			istackMeta6.setOwner("MHF_Herobrine");
       	    			istackMeta6.setDisplayName("§aHerobrine");
       	    			ArrayList<String> lore6 = new ArrayList<String>();
       	    			lore6.add("§a+§f Diamond Chestplate");
       	    			lore6.add("§a+§5 Lightning-Stick (10s)");
       	    			lore6.add("§a+§f 3xHealth-Potion");
       	    			lore6.add("§a+§5 Unknown (60s)");
       	    			lore6.add("§a+§5 Forcefield (30s)");
       	    			lore6.add("§a+§f Thorns I");
       	    			lore6.add("§a+§f Iron Sword");
       	    			lore6.add("§a+§7 ...");
       	    			istackMeta6.setLore(lore6);
       	    			istack6.setItemMeta(istackMeta6);
       	    			
       	    			ItemStack istack7 = new ItemStack(Material.TNT);
       	    			ItemMeta istackMeta7 = istack7.getItemMeta();
       	    			istackMeta7.setDisplayName("§aCreeper");
       	    			ArrayList<String> lore7 = new ArrayList<String>();
       	    			lore7.add("§a+§f Iron Armor");
       	    			lore7.add("§a+§f Blast-Protection");
       	    			lore7.add("§a+§5 Grenade (5s)");
       	    			lore7.add("§a+§f 16xSnowball");
       	    			lore7.add("§a+§f 15xInstant-Explosion-TNT");
       	    			lore7.add("§a+§f 3xSlash-Health-Potion");
       	    			lore7.add("§a+§7 ...");
       	    			istackMeta7.setLore(lore7);
       	    			istack7.setItemMeta(istackMeta7);
       	    			
       	    			ItemStack istack8 = new ItemStack(Material.BONE);
       	    			ItemMeta istackMeta8 = istack8.getItemMeta();
       	    			istackMeta8.setDisplayName("§aSkeleton");
       	    			ArrayList<String> lore8 = new ArrayList<String>();
       	    			lore8.add("§a+§f Leather Armor");
       	    			lore8.add("§a+§5 The Black Guardian (180s)");
       	    			lore8.add("§a+§f Infinity-Bow");
       	    			lore8.add("§a+§f 20+10 Hearts");
       	    			lore8.add("§a+§f 16xSnowball");
       	    			lore8.add("§a+§f 10% change to shoot");
       	    			lore8.add("§f  a burning arrow.");
       	    			lore8.add("§a+§f Projectile-Protection");
       	    			lore8.add("§a+§7 ...");
       	    			istackMeta8.setLore(lore8);
       	    			istack8.setItemMeta(istackMeta8);
       	    			
       	    			ItemStack istack9 = new ItemStack(Material.REDSTONE_BLOCK);
       	    			ItemMeta istackMeta9 = istack9.getItemMeta();
       	    			// This entry stands for no kit of its own; onItemMove draws one of the
       	    			// other eight when it is clicked.
       	    			istackMeta9.setDisplayName("§cRandom");
       	    			ArrayList<String> lore9 = new ArrayList<String>();
       	    			lore9.add("§aEvery game another kit ...");
       	    			istackMeta9.setLore(lore9);
       	    			istack9.setItemMeta(istackMeta9);

       	    			
       	    			// Slots 0 to 8 fill all nine slots of the selector, setting the
       	    			// left-to-right order players see.
       	    			Main.Kits.setItem(0, istack);
       	    			Main.Kits.setItem(1, istack2);
       	    			Main.Kits.setItem(2, istack3);
       	    			Main.Kits.setItem(3, istack4);
       	    			Main.Kits.setItem(4, istack5);
       	    			Main.Kits.setItem(5, istack6);
       	    			Main.Kits.setItem(6, istack7);
       	    			Main.Kits.setItem(7, istack8);
       	    			Main.Kits.setItem(8, istack9);
       	    			
       	    			// Once open, clicks inside this window reach onItemMove, where the choice
       	    			// is recorded.
       	    			p.openInventory(Main.Kits);	
       	    			
						}
					} else 
					if (e.getItem().getType() == Material.ARROW){
					// Lobby players and spectators leave through the arrow.
					if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p)){
						// A non-null result means the player is in an arena, so removal is only
						// attempted then.
						if (ArenaManager.get(p) != null){
							ArenaManager.getManager().removePlayer(p);	
						}
					}
				}
			}
		}
	}
	
	@EventHandler    
    public void onItemMove(InventoryClickEvent e) {
        // The clicker is cast straight to Player, so this handler assumes only players click
        // inventories.
        Player p = (Player) e.getWhoClicked();

        // Only lobby players can select a kit; a spectator clicking in the selector falls through
        // to the else branch below and is just cancelled.
        if ((e.getInventory().getName().equalsIgnoreCase("Kit-Selector")) && (PlayerManager.isInLobby(p))) {
        	// Cancelling keeps the icons in the selector, so no kit item can be taken out.
        	e.setCancelled(true);
        	// clicks outside the inventory window have no current item
        	if (e.getCurrentItem() == null){
        		// A click outside the window has no current item, so the selector is simply
        		// closed.
        		e.getView().close();
        	} else 
        	if (e.getCurrentItem().getType() == Material.IRON_BLOCK){
       	    	    // Both branches leave the map holding the player's name mapped to this kit,
       	    	    // replacing any earlier choice; picking Golem and then Blaze leaves Blaze
       	    	    // stored.
       	    	    String KitName = "Golem";
       	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
       	    	    Main.PrePlayerKits.put(p.getName(), KitName);
       	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
       	    	    e.getView().close();
       	    	    } else {
       	    	    Main.PrePlayerKits.remove(p.getName());
       	    	    Main.PrePlayerKits.put(p.getName(), KitName);
       	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
       	    	    e.getView().close();
       	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.RAW_FISH){
	    	    // Same pattern as Golem: store or replace the selection, tell the player, close
	    	    // the window.
	    	    String KitName = "Guardian";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.BLAZE_POWDER){
	    	    // Same store-or-replace pattern as the branches above.
	    	    String KitName = "Blaze";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.STRING){
	    	    // Same store-or-replace pattern as the branches above.
	    	    String KitName = "Spider";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.ROTTEN_FLESH){
	    	    // Same store-or-replace pattern as the branches above.
	    	    String KitName = "Zombie";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getTypeId() == 397){
	    	    String KitName = "Herobrine";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.TNT){
	    	    // Same store-or-replace pattern as the branches above.
	    	    String KitName = "Creeper";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.BONE){
	    	    // Same store-or-replace pattern as the branches above.
	    	    String KitName = "Skeleton";
	    	    if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §a" + KitName + " §6kit!");
	    	    e.getView().close();
	    	    }
        	} else 
        	if (e.getCurrentItem().getType() == Material.REDSTONE_BLOCK){
        		// A new Random on each click. nextInt(8) gives 0 to 7, one for each of the eight kits.
        		Random r = new Random();
        		// nextInt(8) returns 0 to 7, and each value picks one kit below; for example 4
        		// selects Herobrine.
        		int i = r.nextInt(8);
        		
        		// This starting value is always overwritten, because the chain below covers every
        		// value nextInt(8) can return.
        		String KitName = "Zombie";
        		
        		if (i == 0){
        			KitName = "Skeleton";
        		} else 
    			if (i == 1){
        			KitName = "Zombie";
        		} else 
        		if (i == 2){
        			KitName = "Blaze";
        		} else 
        		if (i == 3){
        			KitName = "Creeper";
        		} else 
        		if (i == 4){
        			KitName = "Herobrine";
        		} else 
        		if (i == 5){
        			KitName = "Guardian";
        		} else 
        		if (i == 6){
        			KitName = "Golem";
        		} else 
        		if (i == 7){
        			KitName = "Spider";
        		}
        		
        		// The drawn kit name is stored, but the message only says "random", so the player
        		// is not told which kit was drawn.
        		if (Main.PrePlayerKits.containsKey(p.getName()) == false) {
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §arandom §6kit!");
	    	    e.getView().close();
	    	    } else {
	    	    Main.PrePlayerKits.remove(p.getName());
	    	    Main.PrePlayerKits.put(p.getName(), KitName);
	    	    p.sendMessage("§6You've selected the §arandom §6kit!");
	    	    e.getView().close();
	    	    }
        	} else {
        		// Any other item, such as one in the player's own inventory below the selector,
        		// just closes the window.
        		e.setCancelled(true);
        		e.getView().close();
        	}
        } else
        	if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p) || PlayerManager.isIngame(p) || PlayerManager.isInPeacePhase(p)){
        		// Outside the selector, inventory clicks are blocked for players in any of the
        		// four states, so players in none of them can still move items.
        		e.setCancelled(true);
        }
    }   
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		// Placing blocks is blocked only for lobby players and spectators; in-game players can
		// still build.
		Player p = e.getPlayer();
		if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p)){
			// Writes "LOBBY" to the server's error stream every time a placement is blocked.
			System.err.println("LOBBY");
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e){
		// In-game players can pick up only sandstone; every other item stays on the ground.
		if (PlayerManager.isIngame(e.getPlayer())){
			if (e.getItem().getItemStack().getType() == Material.SANDSTONE){
				// Explicitly un-cancelling lets sandstone be picked up even if the event was
				// already cancelled before this handler.
				e.setCancelled(false);
			} else 
			if (e.getItem().getItemStack().getType() != Material.SANDSTONE){
				e.setCancelled(true);
			}
		} else 
		if (PlayerManager.isInLobby(e.getPlayer()) || PlayerManager.isSpectator(e.getPlayer()) || PlayerManager.isInPeacePhase(e.getPlayer())){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onExpCollect(PlayerExpChangeEvent e){
		// Covers all four states, so no tracked player ever gains experience.
		if (PlayerManager.isInLobby(e.getPlayer()) || PlayerManager.isSpectator(e.getPlayer()) || PlayerManager.isInPeacePhase(e.getPlayer()) || PlayerManager.isIngame(e.getPlayer())){
			// The event is not cancelled; setting the amount to zero means collected experience
			// adds nothing.
			e.setAmount(0);
		}
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e){
		// Dropping items is blocked in all four states, so players keep every item, including
		// their kit items while in game.
		if (PlayerManager.isInLobby(e.getPlayer()) || PlayerManager.isSpectator(e.getPlayer()) || PlayerManager.isIngame(e.getPlayer()) || PlayerManager.isInPeacePhase(e.getPlayer())){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerGetsDamageOrDamage(EntityDamageByEntityEvent e){
		// The victim check and the damager check are independent, and either one cancels the hit;
		// an in-game player hitting a spectator is stopped here, a spectator hitting an in-game
		// player by the check below.
		if (e.getEntity() instanceof Player){                                      //player getting damaged
			Player victim = (Player) e.getEntity();
			if (PlayerManager.isInLobby(victim) || PlayerManager.isSpectator(victim)){
				e.setCancelled(true);
			}
		}
		// Only direct hits by a player count as player damage; for arrows and other projectiles
		// the damager is the projectile, so only the victim check above applies to them.
		if (e.getDamager() instanceof Player){				 			   //player damages
			Player offender = (Player) e.getDamager();
			if (PlayerManager.isInLobby(offender) || PlayerManager.isSpectator(offender)){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerGetsHunger(FoodLevelChangeEvent e){
		if (e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			// Cancelling keeps the food level of lobby players and spectators unchanged.
			if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p)){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlayerBecomesDamaged(EntityDamageEvent e){
		if (e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if (PlayerManager.isInLobby(p) || PlayerManager.isSpectator(p)){
				e.setCancelled(true);
			}
		}
	}
    
}
