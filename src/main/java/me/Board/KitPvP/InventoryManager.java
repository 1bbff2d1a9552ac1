/*
 * Saves a player's state into static maps keyed by player name before a KitPvP round, restores it
 * afterwards, and fills the inventory with lobby items or a kit loadout. saveInventory records
 * inventory, armour, location, experience, game mode, effects, food, flight and scoreboard, then
 * resets the player to a bare survival state. restoreInventory reads the same keys back, writes
 * them to the player and then removes them, so it depends on an earlier save under that name.
 * setLobbyInv and setEndLobbyInv place a few menu items. setKitInv picks one loadout from the
 * player's recorded kit and writes it into fixed hotbar and armour slots. All state lives in
 * static fields, so every caller in the server process shares one set of maps.
 */
package me.Board.KitPvP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Every member is static, so callers use the class without an instance. All saved state is looked
 * up by Player.getName(), which makes the name the only link between a save and its later restore.
 */
public class InventoryManager {

	/**
	 * Armour slots as returned by getArmorContents at save time, keyed by player name.
	 * restoreInventory writes this array back with setArmorContents and then drops the entry.
	 */
	private static HashMap<String, ItemStack[]> armourContents = new HashMap<String, ItemStack[]>();
	/**
	 * Main inventory as returned by getContents when the round starts. restoreInventory hands this
	 * array straight to setContents after clearing the round's items.
	 */
	private static HashMap<String, ItemStack[]> inventoryContents = new HashMap<String, ItemStack[]>();
	/**
	 * Where the player stood when saved. restoreInventory teleports the player here before it
	 * writes anything else back.
	 */
	private static HashMap<String, Location> locations = new HashMap<String, Location>();
	/**
	 * Game mode before the round. saveInventory forces SURVIVAL, and restoreInventory sets this
	 * stored mode back.
	 */
	private static HashMap<String, GameMode> gameModes = new HashMap<String, GameMode>();
	
	/**
	 * Experience bar progress from getExp. It is stored apart from the level count in xpLevel
	 * because the player holds them as two separate values, and save sets both to 0.
	 */
	private static HashMap<String, Float> xp = new HashMap<String, Float>();
	private static HashMap<String, Integer> xpLevel = new HashMap<String, Integer>();
	/**
	 * Food level before the round. Save resets food to 20, and restore unboxes this value into
	 * setFoodLevel, so the entry must exist when restore runs.
	 */
	private static HashMap<String, Integer> foodLevel = new HashMap<String, Integer>();
	private static HashMap<String, Double> Health = new HashMap<String, Double>();
	private static HashMap<String, Double> HealthScale = new HashMap<String, Double>();
	/**
	 * Whether flight was allowed before the round. Save switches flight off, and restore unboxes
	 * this Boolean into setAllowFlight, which throws NullPointerException if no save was made
	 * under the name.
	 */
	private static HashMap<String, Boolean> flight = new HashMap<String, Boolean>();
	/**
	 * Effects active when saved, held as the collection that getActivePotionEffects returned.
	 * restoreInventory passes it to addPotionEffects after stripping the round's effects.
	 */
	private static HashMap<String, Collection<PotionEffect>> potions = new HashMap<String, Collection<PotionEffect>>();
	/**
	 * The scoreboard the player was viewing before the round. Save replaces it with a new empty
	 * one, and restore puts this one back.
	 */
	private static HashMap<String, Scoreboard> scoreboard = new HashMap<String, Scoreboard>();
	
	// Saves the player's state and resets it for the game
	public static void saveInventory(Player player) {
		// Every snapshot is taken before any of the resets below. If a reset were moved above its
		// put, the map would store the reset value instead of the player's own.
		armourContents.put(player.getName(), player.getInventory().getArmorContents());
		inventoryContents.put(player.getName(), player.getInventory().getContents());
		locations.put(player.getName(), player.getLocation());
		xp.put(player.getName(), player.getExp());
		xpLevel.put(player.getName(), player.getLevel());
		gameModes.put(player.getName(), player.getGameMode());
		potions.put(player.getName(), player.getActivePotionEffects());
		foodLevel.put(player.getName(), player.getFoodLevel());
		Health.put(player.getName(), player.getHealth());
		flight.put(player.getName(), player.getAllowFlight());
		Health.put(player.getName(), player.getMaxHealth());
		scoreboard.put(player.getName(), player.getScoreboard());
		
		// The reset starts here: flight off, then health and food set to 20 before effects,
		// inventory, experience and mode are cleared.
		player.setAllowFlight(false);
		player.setHealth(20);
		player.setFoodLevel(20);

		// Each active effect is removed by its type. The snapshot in potions was already taken
		// above, so these effects remain available to restoreInventory.
		for(PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}

		// The main inventory is cleared first. Then armour is replaced by an array of four nulls,
		// which leaves all four armour slots empty.
		player.getInventory().clear();
		player.getInventory().setArmorContents(new ItemStack[4]);
		// Level and bar progress both go to 0. Their old values sit in xpLevel and xp.
		player.setLevel(0);
		player.setExp(0);
		// SURVIVAL is forced whatever the saved mode was. A creative or spectator player therefore
		// enters the round on the same terms as everyone else.
		player.setGameMode(GameMode.SURVIVAL);
		// The health scale is set to 20 here. setKitInv later raises it to 80 for Zombie and the
		// default kit, or to 60 for Skeleton, and restoreInventory sets it back to 20.
		player.setHealthScale(20);
		player.setHealth(20);
		// A fresh scoreboard from the server's scoreboard manager replaces the current one. The
		// old board was stored above, and restoreInventory puts it back.
		player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		// Sends the changed inventory to the client so the emptied slots show at once.
		player.updateInventory();
	}

	/**
	 * Items from the round are cleared before anything is written back, and the player is
	 * teleported to the saved location first. A missing location entry reaches teleport as null.
	 */
	public static void restoreInventory(Player player) {
		player.getInventory().clear();
		player.teleport(locations.get(player.getName()));

		// The round's effects are removed before the saved ones are added. Without this, an effect
		// of the same type that is already present could keep the saved one from applying.
		for(PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}

		// Main contents go back first, then armour. Each receives the array that saveInventory
		// stored under this name.
		player.getInventory().setContents(inventoryContents.get(player.getName()));
		player.getInventory().setArmorContents(armourContents.get(player.getName()));
		// xp, xpLevel and foodLevel hold boxed values that are unboxed into primitive setters. A
		// missing entry for the name throws NullPointerException here.
		player.setExp(xp.get(player.getName()));
		player.setLevel(xpLevel.get(player.getName()));
		player.setGameMode(gameModes.get(player.getName()));
		
		// Puts back the effects collected at save time.
		player.addPotionEffects(potions.get(player.getName()));
		player.setFoodLevel(foodLevel.get(player.getName()));
		// Health scale and health are fixed at 20 rather than taken from a saved value. This
		// undoes the 80 or 60 scale that some kits apply in setKitInv.
		player.setHealthScale(20);
		player.setHealth(20);
		player.setAllowFlight(flight.get(player.getName()));
		// The scoreboard saved before the round is put back, replacing the fresh board that
		// saveInventory gave the player.
		player.setScoreboard(scoreboard.get(player.getName()));	
		
		// Every map entry for the name is dropped once it has been used. A second restore without
		// a new save finds no data, and its unboxing lookups throw.
		flight.remove(player.getName());
		Health.remove(player.getName());
		foodLevel.remove(player.getName());
		potions.remove(player.getName());
		xpLevel.remove(player.getName());
		xp.remove(player.getName());
		locations.remove(player.getName());
		armourContents.remove(player.getName());
		inventoryContents.remove(player.getName());
		gameModes.remove(player.getName());
		HealthScale.remove(player.getName());
		scoreboard.remove(player.getName());
		
		// Calls showPlayer for every online player, so each of them can see this player after the
		// restore.
		for(Player p : Bukkit.getOnlinePlayers()){
			p.showPlayer(player);
		}

		// Sends the restored contents to the client.
		player.updateInventory();
	}
	
	//Hub-Lobby Inventory
		public static void setLobbyInv(Player p) {
			
			// Puts a chest named as the kit menu into slot 0, with one lore line. Names and lore
			// use §-prefixed formatting codes. Unlike setEndLobbyInv, this method neither clears
			// the inventory nor calls updateInventory, so all other slots keep whatever they held.
			ItemStack Kit = new ItemStack(Material.CHEST);
			ItemMeta Kitmeta = Kit.getItemMeta();
			Kitmeta.setDisplayName("§6Kit-Menü");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Öffnet das Kits-Menü!");
			Kitmeta.setLore(lore);
			Kit.setItemMeta(Kitmeta);
			p.getInventory().setItem(0, Kit);
			
			// An arrow named Leave goes into the last hotbar slot, 8.
			ItemStack Leave = new ItemStack(Material.ARROW);
			ItemMeta Leavemeta = Leave.getItemMeta();
			Leavemeta.setDisplayName("§5Leave");
			ArrayList<String> lore3 = new ArrayList<String>();
			lore3.add("§Leave!");
			Leavemeta.setLore(lore3);
			Leave.setItemMeta(Leavemeta);
			p.getInventory().setItem(8, Leave);
		}

// End-Lobby Inventory
	public static void setEndLobbyInv(Player p) {
		// Clears the whole inventory first, so after this call only the Leave arrow in slot 8
		// remains. The change is then pushed to the client.
		p.getInventory().clear();	
		ItemStack Leave = new ItemStack(Material.ARROW);
		ItemMeta Leavemeta = Leave.getItemMeta();
		Leavemeta.setDisplayName("§5Leave");
		ArrayList<String> lore3 = new ArrayList<String>();
		lore3.add("§LLeave!");
		Leavemeta.setLore(lore3);
		Leave.setItemMeta(Leavemeta);
		p.getInventory().setItem(8, Leave);
		
		p.updateInventory();
	}
	
	// All Lobby Kits Inventory
	@SuppressWarnings("deprecation")
	public static void setKitInv(Player p) {
	
		// Branches are tried from top to bottom and the first match wins. Golem and Spider are
		// checked through PlayerManager.hasKit, while the later kits compare the name stored in
		// Main.PlayerKits. Every branch uses one layout: glass panes in hotbar slots 0 and 8, a
		// weapon in 1, a Durability pickaxe in 5, 64 sandstone in 6, and kit items in 2, 3, 4 and
		// 7. Each also fits a skull helmet plus chestplate, leggings and boots. Items are written
		// into their slots without clearing the rest of the inventory.
		if(PlayerManager.hasKit(p, "Golem")){
			
			// Head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// The head stack comes from the deprecated numeric-id constructor, which is covered by
			// the method's @SuppressWarnings like the Potion(int) calls below. Its meta is cast to
			// SkullMeta, and the owner name set on it decides whose skin the head shows.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Golem");
			meta.setDisplayName("§6GolemHead");
			// With true as the third argument, addEnchant stores the level even when it lies
			// outside the enchantment's usual range, and the meta keeps it regardless of the
			// item's type. Entries added with false are stored only when the level lies within
			// that range; otherwise addEnchant returns false and adds nothing.
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, true);
			h.setItemMeta(meta);		
			
			// Stompper-Boots
			ItemStack istack = new ItemStack(Material.DIAMOND_BOOTS);
			// These diamond boots are an ability item placed in hotbar slot 2 and are not worn;
			// the worn boots are the iron pair below. The display name ends with a seconds figure
			// in parentheses, and two lore lines describe the effect.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aStomper-Boots §f(§620s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Tosses the enemies near by");
			lore.add("§7you in the air.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
					
			// Iron-Chestplate
			ItemStack istack1 = new ItemStack(Material.IRON_CHESTPLATE);
			// Iron chestplate with Blast and Projectile Protection, added with false so each level
			// has to lie within its enchantment's range.
			ItemMeta istackMeta1 = istack1.getItemMeta();
			istackMeta1.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, false);
			istackMeta1.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.IRON_LEGGINGS);
			ItemMeta istackMeta2 = istack2.getItemMeta();
			istackMeta2.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, false);
			istackMeta2.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, false);
			istack2.setItemMeta(istackMeta2);
			 	 		
			// Iron-Block
			ItemStack istack3 = new ItemStack(Material.IRON_BLOCK);
			ItemMeta istackMeta3 = istack3.getItemMeta();
			istackMeta3.addEnchant(Enchantment.DURABILITY, 4, true);
			istackMeta3.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, true);
			istackMeta3.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, true);
			istack3.setItemMeta(istackMeta3);
				 		
	 		// Iron-Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.IRON_BOOTS);
	 		ItemMeta istackMeta4 = istack4.getItemMeta();
	 		istackMeta4.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 4, false);
	 		istackMeta4.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// axe				 		
	 		ItemStack istack5 = new ItemStack(Material.IRON_AXE);
	 		// An iron axe named Hammer with Knockback 2 and Sharpness 3, placed as the weapon in
	 		// slot 1.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 3, false);
	 		istackMeta5.setDisplayName("§aHammer");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		// strength
	 		ItemStack istack13 = new ItemStack(Material.POTION, 1);
			// Potions are built with the deprecated Potion class: create it, set its type and
			// splash flag, then apply it to a POTION stack. Applying changes only the stack's
			// potion data, so the count stays 1 here and 2 for the healing stack below.
			Potion pot = new Potion(1);
			pot.setType(PotionType.STRENGTH);
			pot.setSplash(false);
			pot.apply(istack13);

			// healing
			ItemStack istack11 = new ItemStack(Material.POTION, 2);
	 		Potion pot11 = new Potion(1);
	 		pot11.setType(PotionType.INSTANT_HEAL);
	 		pot11.setSplash(false);
	 		pot11.apply(istack11);

	 		// Snowball
	 		ItemStack istack7 = new ItemStack(Material.SNOW_BALL, 16);
		
			// Each call targets a different slot (0, 8, 3, 5, 6, 1, 2, 4, 7 plus the four armour
			// setters), so the order of these writes does not change the result.
			p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(3, istack11);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			// Armour goes on through dedicated setters: the skull as the helmet and the three
			// enchanted iron pieces below it.
			p.getInventory().setHelmet(h);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack);
			p.getInventory().setItem(4, istack7);
			p.getInventory().setItem(7, istack13);
			// Pushes the new loadout to the client so it shows at once.
			p.updateInventory();
			
			///////// Spider Kit INV
			
		} else if (PlayerManager.hasKit(p, "Spider")){
			
			// Head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Spider head with Thorns and Protection, stored with true like the other heads.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Spider");
			meta.setDisplayName("§6SpiderHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.THORNS, 2, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
			h.setItemMeta(meta);		
			
			// String
			ItemStack istack = new ItemStack(Material.STRING);
			// A string item named as a rope ability, with a seconds figure in its name and a lore
			// line warning about fall damage.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aSpiderman-Rope §f(§620s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Spiderman-Rope");
			lore.add("§7Be careful with this tool! (falldamage!)");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
					
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			// The cast to LeatherArmorMeta works only because the material is leather armour, and
			// it is needed so setColor can dye the piece black.
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.setColor(Color.BLACK);
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istackMeta1.addEnchant(Enchantment.THORNS, 2, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.BLACK);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta2.addEnchant(Enchantment.THORNS, 2, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			 				
	 		// Diamond-Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.DIAMOND_BOOTS);
	 		ItemMeta istackMeta4 = istack4.getItemMeta();
	 		// Diamond boots with Feather Falling 4, Unbreaking 3 and Thorns 2, worn in the boots
	 		// slot.
	 		istackMeta4.addEnchant(Enchantment.PROTECTION_FALL, 4, false);
	 		istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istackMeta4.addEnchant(Enchantment.THORNS, 2, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// Sword				 		
	 		ItemStack istack5 = new ItemStack(Material.DIAMOND_SWORD);
	 		// Diamond sword named Blade with Knockback 2 and Sharpness 1, placed as the weapon in
	 		// slot 1.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 1, false);
	 		istackMeta5.setDisplayName("§aBlade");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		// golden apple
	 		ItemStack istack12 = new ItemStack(Material.GOLDEN_APPLE, 3);
	 			 		
	 		// poision
	 		ItemStack istack13 = new ItemStack(Material.POTION, 2);
			// Two splash Poison potions, made as a splash potion by setSplash(true) before the
			// potion is applied to the stack.
			Potion pot = new Potion(1);
			pot.setType(PotionType.POISON);
			pot.setSplash(true);
			pot.apply(istack13);

	 		// spider eye
	 		ItemStack istack6 = new ItemStack(Material.SPIDER_EYE);
	 		ItemMeta istackMeta6 = istack6.getItemMeta();
	 		// A spider eye carrying Knockback 3. Because the flag is true, the enchantment is
	 		// stored even though the item is not a weapon.
	 		istackMeta6.addEnchant(Enchantment.KNOCKBACK, 3, true); 
	 		istackMeta6.setDisplayName("§aKnockback-Eye"); 
	 		istack6.setItemMeta(istackMeta6);

	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack);
			p.getInventory().setItem(3, istack13);
			p.getInventory().setItem(4, istack12);
			p.getInventory().setItem(7, istack6);
		
		////////// Guardian Kit INV
			
		} else if (Main.PlayerKits.get(p.getName()).equals("Guardian")){
			
			//// HEAD
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// From this branch on, the kit is read from Main.PlayerKits and compared with equals,
			// so the map must hold an entry for the player's name. A missing entry makes get
			// return null, and the call on it throws NullPointerException.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Guardian");
			meta.setDisplayName("§6GuardianHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
			meta.addEnchant(Enchantment.PROTECTION_FIRE, 3, true);
			meta.addEnchant(Enchantment.OXYGEN, 3, true);
			h.setItemMeta(meta);
			
			////// Skill

			ItemStack istack = new ItemStack(Material.PRISMARINE_SHARD);
			// A prismarine shard named RadarShard with a seconds figure in its name. Its two lore
			// lines describe spotting enemies within 50 blocks.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§3RadarShard §f(§630s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Spots your enemies in a radius of");
			lore.add("§750 blocks!");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
					
			////// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			// Aqua-dyed leather chestplate with Protection 4, Thorns 2 and Unbreaking 3.
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
			istackMeta1.setColor(Color.AQUA);
			istackMeta1.addEnchant(Enchantment.THORNS, 2, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
			
			////// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			// Aqua leather leggings with Fire Protection, Unbreaking and Protection at level 3
			// each.
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.AQUA);
			istackMeta2.addEnchant(Enchantment.PROTECTION_FIRE, 3, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istack2.setItemMeta(istackMeta2);
			
			////// Boots				
			ItemStack istack4 = new ItemStack(Material.LEATHER_BOOTS);
			// Aqua leather boots adding Depth Strider 3 to Fire Protection, Unbreaking and
			// Protection.
			LeatherArmorMeta istackMeta4 = (LeatherArmorMeta) istack4.getItemMeta();
			istackMeta4.setColor(Color.AQUA);
			istackMeta4.addEnchant(Enchantment.PROTECTION_FIRE, 3, false);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
			istackMeta4.addEnchant(Enchantment.DEPTH_STRIDER, 3, false);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
			istackMeta4.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istack4.setItemMeta(istackMeta4);
	 		
	 		// Stone_AXE				 		
	 		ItemStack istack5 = new ItemStack(Material.STONE_AXE);
	 		// A stone axe named Hammer, carrying Sharpness 4 and Knockback 2.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 4, false);
	 		istackMeta5.setDisplayName("§aHammer");
	 		istack5.setItemMeta(istackMeta5);


			// fish
			ItemStack istack6 = new ItemStack(Material.RAW_FISH);
			// Raw fish with Knockback 3, stored because the flag is true, named Knockback-Fish.
			ItemMeta istackMeta6 = istack6.getItemMeta();
			istackMeta6.addEnchant(Enchantment.KNOCKBACK, 3, true); 
			istackMeta6.setDisplayName("§aKnockback-Fish"); 
			istack6.setItemMeta(istackMeta6);

	 		//// Skill2
	 		ItemStack istack7 = new ItemStack(Material.BUCKET);
	 		// A bucket named Fountain with a seconds figure in its name. Its lore says it creates
	 		// a water fountain that slows enemies.
	 		ItemMeta istackMeta7= istack7.getItemMeta();
	 		istackMeta7.setDisplayName("§3Fountain §f(§620s§f)");
	 		ArrayList<String> lore7 = new ArrayList<String>();
	 		lore7.add("§7Creates a water fountain that");
	 		lore7.add("§7decelerate your enemies.");
	 		istackMeta7.setLore(lore7);
	 		istack7.setItemMeta(istackMeta7);				 		
	 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);

	 		// golden apple
	 		ItemStack istack12 = new ItemStack(Material.GOLDEN_APPLE, 2);
	 		
	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack6);
			p.getInventory().setItem(3, istack7);
			p.getInventory().setItem(4, istack);
			p.getInventory().setItem(7, istack12);
			p.updateInventory();
			
			///////// Blaze Kit INV
			
		} else if (Main.PlayerKits.get(p.getName()).equals("Blaze")){
			// Head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Blaze head with Fire Protection 4 and Protection 1 on top of Unbreaking 4.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Blaze");
			meta.setDisplayName("§6BlazeHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_FIRE, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
			h.setItemMeta(meta);
			
			// Fireball
			ItemStack istack = new ItemStack(Material.FIREBALL);
			// A fire charge named as a fireball launcher, with 5s in its name.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aFireBall-Launcher §f(§65s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Launchs an Fireball.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
					
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			// Orange leather chestplate. Only leather pieces are cast to LeatherArmorMeta, since
			// only they take a colour.
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.setColor(Color.ORANGE);
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istackMeta1.addEnchant(Enchantment.PROTECTION_FIRE, 4, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.IRON_LEGGINGS);
			// The leggings are iron, so plain ItemMeta is used here; a cast to LeatherArmorMeta
			// would not hold for this material.
			ItemMeta istackMeta2 = istack2.getItemMeta();
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, false);
			istackMeta2.addEnchant(Enchantment.PROTECTION_FIRE, 4, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			 				
	 		// Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.DIAMOND_BOOTS);
	 		ItemMeta istackMeta4 = istack4.getItemMeta();
	 		istackMeta4.addEnchant(Enchantment.PROTECTION_FALL, 4, false);
	 		istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istackMeta4.addEnchant(Enchantment.PROTECTION_FIRE, 2, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// Stone-Sword				 		
	 		ItemStack istack5 = new ItemStack(Material.STONE_SWORD);
	 		// Stone sword named Blade with Knockback 2, Sharpness 3 and Fire Aspect 2.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 3, false);
	 		istackMeta5.addEnchant(Enchantment.FIRE_ASPECT, 2, false);
	 		istackMeta5.setDisplayName("§aBlade");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// BLAZE_ROD				 		
	 		ItemStack istack6 = new ItemStack(Material.BLAZE_ROD);
	 		// A blaze rod with Unbreaking 10, stored because the flag is true, named TheROD with
	 		// 2s in its name. Its lore describes sparks that set enemies on fire.
	 		ItemMeta istackMeta6 = istack6.getItemMeta();
	 		istackMeta6.addEnchant(Enchantment.DURABILITY, 10, true); 
	 		ArrayList<String> lore6 = new ArrayList<String>();
	 		lore6.add("§7Shoots hot sparks that");
	 		lore6.add("§7let your enemies burn!");
	 		istackMeta6.setLore(lore6);
	 		istackMeta6.setDisplayName("§aTheROD §f(§62s§f)"); 
	 		istack6.setItemMeta(istackMeta6);

	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		
	 		// fishingRod
	 		ItemStack istack11 = new ItemStack(Material.FISHING_ROD);
	 		ItemMeta istackMeta11 = istack9.getItemMeta();
	 		istackMeta11.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack11.setItemMeta(istackMeta11);

	 		// healing
	 		ItemStack istack13 = new ItemStack(Material.POTION, 3);
	 		// Three splash healing potions.
	 		Potion pot = new Potion(1);
	 		pot.setType(PotionType.INSTANT_HEAL);
	 		pot.setSplash(true);
	 		pot.apply(istack13);
	 		 	 		

	 		// Fire Resistance
	 		ItemStack istack14 = new ItemStack(Material.POTION, 1);
	 		// One drinkable Fire Resistance potion. setHasExtendedDuration(true) is applied before
	 		// the stack is written.
	 		Potion pot14 = new Potion(1);
	 		pot14.setType(PotionType.FIRE_RESISTANCE);
	 		pot14.setHasExtendedDuration(true);
	 		pot14.setSplash(false);
	 		pot14.apply(istack14);
	 		 			 		
	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack6);
			p.getInventory().setItem(3, istack);
			p.getInventory().setItem(4, istack11);
			p.getInventory().setItem(7, istack14);
			p.updateInventory();
		
		/////// Zombie Kit Inv
			
		} else if (Main.PlayerKits.get(p.getName()).equals("Zombie")){
			
			// head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Zombie head with Unbreaking 4 and Protection 3.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Zombie");
			meta.setDisplayName("§6ZombieHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
			h.setItemMeta(meta);
			
			// Spawn BOB
			ItemStack istack = new ItemStack(Material.ROTTEN_FLESH);
			// Rotten flesh named as a summon ability with 180s in its name; its lore describes an
			// equipped zombie helper.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aSummon §f>§cBOB§f< §f(§6180s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Spawns an equipped zombie that");
			lore.add("§7helps you to beat your enemies.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
			
			// Diamond horse armour named Transporter with 600s in its name; the default branch
			// builds the same item with 300s.
			ItemStack istack6 = new ItemStack(Material.DIAMOND_BARDING);
			ItemMeta istackMeta6= istack6.getItemMeta();
			istackMeta6.setDisplayName("§aSummon §f>§2Transporter§f< §f(§6600s§f)");
			ArrayList<String> lore6 = new ArrayList<String>();
			lore6.add("§7Summons a equipped horse that");
			lore6.add("§7makes you way faster!");
			istackMeta6.setLore(lore6);
			istack6.setItemMeta(istackMeta6);
			
			
					
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			// Green leather pieces with Protection 2 and Unbreaking 3 on chestplate, leggings and
			// boots.
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.setColor(Color.GREEN);
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.GREEN);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			 				
	 		// Leather-Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.LEATHER_BOOTS);
	 		LeatherArmorMeta istackMeta4 = (LeatherArmorMeta) istack4.getItemMeta();
			istackMeta4.setColor(Color.GREEN);
			istackMeta4.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// Wood-Sword				 		
	 		ItemStack istack5 = new ItemStack(Material.WOOD_SWORD);
	 		// Wood sword named Blade with Knockback 2, Sharpness 2 and Unbreaking 3.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istackMeta5.setDisplayName("§aBlade");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		// golden apple
	 		ItemStack istack12 = new ItemStack(Material.GOLDEN_APPLE, 3);
	 		
	 		// fishingRod
	 		ItemStack istack11 = new ItemStack(Material.FISHING_ROD);
	 		ItemMeta istackMeta11 = istack9.getItemMeta();
	 		istackMeta11.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack11.setItemMeta(istackMeta11);

	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack);
			p.getInventory().setItem(3, istack6);
			p.getInventory().setItem(4, istack11);
			p.getInventory().setItem(7, istack12);
			p.updateInventory();
			
			////// Set Health
			p.setHealthScale(80);
			p.setHealth(20);
			
				///////// Herobrine Kit INV
		
		} else if (Main.PlayerKits.get(p.getName()).equals("Herobrine")){
			
			// head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Herobrine head with Unbreaking 4 and Protection 3.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Herobrine");
			meta.setDisplayName("§6HerobrineHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
			h.setItemMeta(meta);
			
			// LIGHTNING-Stick
			ItemStack istack = new ItemStack(Material.STICK);
			// A stick named as a lightning ability with 10s in its name.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§6Lightning-Stick §f(§610s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Summons a hot lightning.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);

			// Forcefield
			ItemStack istack6 = new ItemStack(Material.REDSTONE);
			// Redstone named Forcefield with 30s in its name; its lore promises four seconds of
			// immortality.
			ItemMeta istackMeta6= istack6.getItemMeta();
			istackMeta6.setDisplayName("§aForcefield §f(§630s§f)");
			ArrayList<String> lore6 = new ArrayList<String>();
			lore6.add("§7With this tool you're");
			lore6.add("§74s immortal!");
			istackMeta6.setLore(lore6);
			istack6.setItemMeta(istackMeta6);
			
			// Unknown skill
			ItemStack istack7 = new ItemStack(Material.POISONOUS_POTATO);
			// A poisonous potato named Unknown with 60s in its name and a lore line that only
			// hints at its effect.
			ItemMeta istackMeta7= istack7.getItemMeta();
			istackMeta7.setDisplayName("§cUnknown §f(§660s§f)");
			ArrayList<String> lore7 = new ArrayList<String>();
			lore7.add("§7Mhhh, figure it out ...");
			istackMeta7.setLore(lore7);
			istack7.setItemMeta(istackMeta7);
					
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.DIAMOND_CHESTPLATE);
			// A diamond chestplate with plain ItemMeta, carrying Protection 1, Thorns 1 and
			// Unbreaking 3.
			ItemMeta istackMeta1 = istack1.getItemMeta();
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, false);
			istackMeta1.addEnchant(Enchantment.THORNS, 1, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			// Black leather leggings and boots with Protection 3 and Unbreaking 3.
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.BLACK);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			 				
	 		// LEATHER-Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.LEATHER_BOOTS);
	 		LeatherArmorMeta istackMeta4 = (LeatherArmorMeta) istack4.getItemMeta();
			istackMeta4.setColor(Color.BLACK);
			istackMeta4.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, false);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// Iron-Sword				 		
	 		ItemStack istack5 = new ItemStack(Material.IRON_SWORD);
	 		// Iron sword named Klinge with Knockback 2, Sharpness 2 and Unbreaking 3.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istackMeta5.setDisplayName("§aKlinge");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);

	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);

	 		// healing
	 		ItemStack istack11 = new ItemStack(Material.POTION, 3);
	 		// Three drinkable healing potions, since setSplash is false.
	 		Potion pot11 = new Potion(1);
	 		pot11.setType(PotionType.INSTANT_HEAL);
	 		pot11.setSplash(false);
	 		pot11.apply(istack11);

	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack);
			p.getInventory().setItem(3, istack6);
			p.getInventory().setItem(4, istack7);
			p.getInventory().setItem(7, istack11);
			p.updateInventory();
			
		////// Creeper Kit INV
			
		} else if (Main.PlayerKits.get(p.getName()).equals("Creeper")){
			
			//// HEAD
			
						ItemStack h = new ItemStack(397, 1, (short) 3);
						// Creeper head with Blast Protection 3 and Protection 4 on top of
						// Unbreaking 4.
						SkullMeta meta = (SkullMeta) h.getItemMeta();
						meta.setOwner("MHF_Creeper");
						meta.setDisplayName("§6CreeperHead");
						meta.addEnchant(Enchantment.DURABILITY, 4, true);
						meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 3, true);
						meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
						h.setItemMeta(meta);
						
						////// Grenade

						ItemStack istack = new ItemStack(Material.FIREWORK_CHARGE);
						// A firework star named Grenade with 5s in its name.
						ItemMeta istackMeta= istack.getItemMeta();
						istackMeta.setDisplayName("§aGrenade §f(§65s§f)");
						ArrayList<String> lore = new ArrayList<String>();
						lore.add("§7Trows a Grenade ... BOOM!");
						istackMeta.setLore(lore);
						istack.setItemMeta(istackMeta);
								 
						////// Chestplate
						ItemStack istack1 = new ItemStack(Material.IRON_CHESTPLATE);
						// Iron chestplate, leggings and boots, each with Blast Protection 2 and
						// Unbreaking 3.
						ItemMeta istackMeta1 = istack1.getItemMeta();
						istackMeta1.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2, false);
						istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
						istack1.setItemMeta(istackMeta1);
								 
						////// Leggins
						ItemStack istack2 = new ItemStack(Material.IRON_LEGGINGS);
						ItemMeta istackMeta2 = istack2.getItemMeta();
						istackMeta2.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2, false);
						istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
						istack2.setItemMeta(istackMeta2);
						
						////// Boots				
						ItemStack istack4 = new ItemStack(Material.IRON_BOOTS);
						ItemMeta istackMeta4 = istack4.getItemMeta();
						istackMeta4.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 2, false);
						istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
				 		istack4.setItemMeta(istackMeta4);
				 		
				 		// Wood-Sword				 		
				 		ItemStack istack5 = new ItemStack(Material.WOOD_SWORD);
				 		// Wood sword named Blade with Sharpness 4, Knockback 2 and Unbreaking 3.
				 		ItemMeta istackMeta5 = istack5.getItemMeta();
				 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
				 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 4, false);
				 		istackMeta5.addEnchant(Enchantment.DURABILITY, 3, false);
				 		istackMeta5.setDisplayName("§aBlade");
				 		istack5.setItemMeta(istackMeta5);
				 				 		
				 		// Diamond-pickaxe				 		
				 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
				 		ItemMeta istackMeta9 = istack9.getItemMeta();
				 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
				 		istack9.setItemMeta(istackMeta9);
				 
				 		// Block
				 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
				 		
				 		//TNT
				 		ItemStack istack6 = new ItemStack(Material.TNT, 15);
				 		// Glass-Pane
				 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);

				 		// healing
				 		ItemStack istack11 = new ItemStack(Material.POTION, 3);
				 		// Three splash healing potions.
				 		Potion pot11 = new Potion(1);
				 		pot11.setType(PotionType.INSTANT_HEAL);
				 		pot11.setSplash(true);
				 		pot11.apply(istack11);
				 		 	 		
				 		// Snowball
				 		ItemStack istack7 = new ItemStack(Material.SNOW_BALL, 16);
				 			 		
				 		
				 		
				 		// Inventory
			 		p.getInventory().setItem(0, istackx);
					// The writes run out of slot order (7 before 4 and 3), which has no effect
					// because each call targets its own slot. Slot 4 takes 15 TNT and slot 3 16
					// snowballs.
					p.getInventory().setItem(8, istackx);
					p.getInventory().setItem(5, istack9);
					p.getInventory().setItem(6, istack10);
					p.getInventory().setChestplate(istack1);
					p.getInventory().setLeggings(istack2);
					p.getInventory().setBoots(istack4);
					p.getInventory().setHelmet(h);
					p.getInventory().setItem(1, istack5);
					p.getInventory().setItem(2, istack);
					p.getInventory().setItem(7, istack11);
					p.getInventory().setItem(4, istack6);
					p.getInventory().setItem(3, istack7);
					p.updateInventory();
					
			///////Skeleton Kit INV
					
		} else if (Main.PlayerKits.get(p.getName()).equals("Skeleton")){
			
			// Head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Skeleton head with Protection 4 and Projectile Protection 3 on top of Unbreaking 4.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Skeleton");
			meta.setDisplayName("§6SkeletonHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 3, true);
			h.setItemMeta(meta);
			
			// Spawn the black Guardian
			ItemStack istack = new ItemStack(Material.BONE);
			// A bone named as a summon ability with 180s in its name; its lore describes a
			// defending skeleton.
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aSummon §f>§8The Black Guardian§f< §f(§6180s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Summons a equipped Skeleton that");
			lore.add("§7defends you.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
			
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			// Green leather armour whose Projectile Protection is added with true while its other
			// enchantments use false.
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.setColor(Color.GREEN);
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta1.addEnchant(Enchantment.PROTECTION_PROJECTILE, 4, true);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.GREEN);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta2.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, true);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			 				
	 		// Boots
	 		ItemStack istack4 = new ItemStack(Material.LEATHER_BOOTS);
	 		LeatherArmorMeta istackMeta4 = (LeatherArmorMeta) istack4.getItemMeta();
			istackMeta4.setColor(Color.GREEN);
			istackMeta4.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta4.addEnchant(Enchantment.PROTECTION_PROJECTILE, 2, true);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack4.setItemMeta(istackMeta4);
	 		

	 		// Bow
	 		ItemStack istack5 = new ItemStack(Material.BOW);
	 		// Bow with Punch 2, Power 2 and Infinity 1. Infinity lets the single arrow placed in
	 		// slot 7 keep the bow usable.
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.ARROW_KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.ARROW_DAMAGE, 2, false);
	 		istackMeta5.addEnchant(Enchantment.ARROW_INFINITE, 1, false);
	 		istackMeta5.setDisplayName("§aMajestic BOW");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		//Arrow
	 		ItemStack istack6 = new ItemStack(Material.ARROW, 1);
	 		
	 		// Snowball
	 		ItemStack istack7 = new ItemStack(Material.SNOW_BALL, 16);
	 		
	 		// gapple
	 		ItemStack istack12 = new ItemStack(Material.GOLDEN_APPLE, 5);
	 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		
	 		
	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
	 		// Slot 2 takes the bone, 3 the snowballs, 4 five golden apples and 7 the arrow.
	 		p.getInventory().setItem(8, istackx);
	 		p.getInventory().setItem(5, istack9);
	 		p.getInventory().setItem(6, istack10);
	 		p.getInventory().setChestplate(istack1);
	 		p.getInventory().setLeggings(istack2);
	 		p.getInventory().setBoots(istack4);
	 		p.getInventory().setHelmet(h);
	 		p.getInventory().setItem(1, istack5);
	 		p.getInventory().setItem(2, istack);
	 		p.getInventory().setItem(7, istack6);
	 		p.getInventory().setItem(3, istack7);
	 		p.getInventory().setItem(4, istack12);
	 		
	 		// A health scale of 60 for this kit, with health set to 20 after it; restoreInventory
	 		// resets the scale to 20.
	 		p.setHealthScale(60);
			p.setHealth(20);
	 		p.updateInventory();
	 		
		/////// Default Kit Inv (Zombie)
			
		} else {
			
			// head
			
			ItemStack h = new ItemStack(397, 1, (short) 3);
			// Fallback when no earlier branch matched. It builds the Zombie loadout, and the name
			// recorded at the end makes later lookups for this player find an entry.
			SkullMeta meta = (SkullMeta) h.getItemMeta();
			meta.setOwner("MHF_Zombie");
			meta.setDisplayName("§6ZombieHead");
			meta.addEnchant(Enchantment.DURABILITY, 4, true);
			meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 3, true);
			h.setItemMeta(meta);
			
			// Spawn BOB
			ItemStack istack = new ItemStack(Material.ROTTEN_FLESH);
			ItemMeta istackMeta= istack.getItemMeta();
			istackMeta.setDisplayName("§aSummon §f>§cBOB§f< §f(§6180s§f)");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Spawns an equipped zombie that");
			lore.add("§7helps you to beat your enemies.");
			istackMeta.setLore(lore);
			istack.setItemMeta(istackMeta);
			
			ItemStack istack6 = new ItemStack(Material.DIAMOND_BARDING);
			ItemMeta istackMeta6= istack6.getItemMeta();
			// The same Transporter item as in the Zombie branch, but its name shows 300s instead
			// of 600s.
			istackMeta6.setDisplayName("§aSummon §f>§2Transporter§f< §f(§6300s§f)");
			ArrayList<String> lore6 = new ArrayList<String>();
			lore6.add("§7Summons a equipped horse that");
			lore6.add("§7makes you way faster!");
			istackMeta6.setLore(lore6);
			istack6.setItemMeta(istackMeta6);
			
			
					
			// Chestplate
			ItemStack istack1 = new ItemStack(Material.LEATHER_CHESTPLATE);
			LeatherArmorMeta istackMeta1 = (LeatherArmorMeta) istack1.getItemMeta();
			istackMeta1.setColor(Color.GREEN);
			istackMeta1.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta1.addEnchant(Enchantment.DURABILITY, 3, false);
			istack1.setItemMeta(istackMeta1);
					 
			// Leggins
			ItemStack istack2 = new ItemStack(Material.LEATHER_LEGGINGS);
			LeatherArmorMeta istackMeta2 = (LeatherArmorMeta) istack2.getItemMeta();
			istackMeta2.setColor(Color.GREEN);
			istackMeta2.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta2.addEnchant(Enchantment.DURABILITY, 3, false);
			istack2.setItemMeta(istackMeta2);
			
			// Helmet
			ItemStack istack3 = new ItemStack(Material.LEATHER_HELMET);
			LeatherArmorMeta istackMeta3 = (LeatherArmorMeta) istack3.getItemMeta();
			istackMeta3.setColor(Color.GREEN);
			istackMeta3.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta3.addEnchant(Enchantment.DURABILITY, 3, false);
			istack3.setItemMeta(istackMeta3);
			 				
	 		// Leather-Boots						 		
	 		ItemStack istack4 = new ItemStack(Material.LEATHER_BOOTS);
	 		LeatherArmorMeta istackMeta4 = (LeatherArmorMeta) istack4.getItemMeta();
			istackMeta4.setColor(Color.GREEN);
			istackMeta4.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, false);
			istackMeta4.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack4.setItemMeta(istackMeta4);
	 		
	 		// Wood-Sword				 		
	 		ItemStack istack5 = new ItemStack(Material.WOOD_SWORD);
	 		ItemMeta istackMeta5 = istack5.getItemMeta();
	 		istackMeta5.addEnchant(Enchantment.KNOCKBACK, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DAMAGE_ALL, 2, false);
	 		istackMeta5.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istackMeta5.setDisplayName("§aBlade");
	 		istack5.setItemMeta(istackMeta5);
	 				 		
	 		// Diamond-pickaxe				 		
	 		ItemStack istack9 = new ItemStack(Material.DIAMOND_PICKAXE);
	 		ItemMeta istackMeta9 = istack9.getItemMeta();
	 		istackMeta9.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack9.setItemMeta(istackMeta9);
	 
	 		// Block
	 		ItemStack istack10 = new ItemStack(Material.SANDSTONE, 64);
	 		// Glass-Pane
	 		ItemStack istackx = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
	 		// golden apple
	 		ItemStack istack12 = new ItemStack(Material.GOLDEN_APPLE, 3);
	 		
	 		// fishingRod
	 		ItemStack istack11 = new ItemStack(Material.FISHING_ROD);
	 		ItemMeta istackMeta11 = istack9.getItemMeta();
	 		istackMeta11.addEnchant(Enchantment.DURABILITY, 3, false);
	 		istack11.setItemMeta(istackMeta11);

	 		// Inventory
	 		p.getInventory().setItem(0, istackx);
			p.getInventory().setItem(8, istackx);
			p.getInventory().setItem(5, istack9);
			p.getInventory().setItem(6, istack10);
			p.getInventory().setChestplate(istack1);
			p.getInventory().setLeggings(istack2);
			p.getInventory().setBoots(istack4);
			p.getInventory().setHelmet(h);
			p.getInventory().setItem(1, istack5);
			p.getInventory().setItem(2, istack);
			p.getInventory().setItem(3, istack6);
			p.getInventory().setItem(4, istack11);
			p.getInventory().setItem(7, istack12);
			p.updateInventory();
			
			////// Set Health
			p.setHealthScale(80);
			p.setHealth(20);
			// Stores Zombie as this player's kit. On a later call, if neither hasKit check
			// matches, the Zombie comparison succeeds instead of reaching this fallback again.
			Main.PlayerKits.put(p.getName(), "Zombie");
		}
	}
}
