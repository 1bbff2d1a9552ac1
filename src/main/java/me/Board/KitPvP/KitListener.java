/*
 * Implements the kit abilities of a PvP game as Bukkit event handlers. Damage events change or
 * cancel damage for Golem and Creeper kit holders, and they roll random potion effects for Golem
 * and Spider kit holders. Clicks with a kit's ability item trigger a jump, a grappling pull,
 * lasers, projectiles, grenades, lightning or spawned mobs. Arrows shot by Skeleton kit holders
 * can be set on fire. Each ability first asks PlayerManager.ItemisReloaded whether the item is
 * ready, then acts, then stores its cooldown number in Main.ReloadItems and restarts the loading
 * bar. Spawned mobs, lasers, fireballs and grenades go into static collections on Main so that
 * other handlers can tell who owns them.
 */
package me.Board.KitPvP;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class KitListener implements Listener{
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerGetsDamage(EntityDamageEvent e){
		if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			if(PlayerManager.hasKit(p, "Golem")){
				if(PlayerManager.isIngame(p)){
				if(e.getCause() == DamageCause.FALL){
					// Only falls that deal more than 3 damage trigger the shockwave; smaller falls
					// go through as normal damage.
					if(e.getDamage() > 3){
					e.setCancelled(true);
					// The search box reaches 8 blocks out horizontally but only 0.6 blocks up and
					// down, so only entities standing at about the landing height are hit.
					List<Entity> entitys = e.getEntity().getNearbyEntities(8, 0.6, 8);
					for(final Entity entity : entitys){
						// The horizontal velocity is kept and only the vertical part is replaced,
						// so each entity is launched straight up with 1.5.
						entity.setVelocity(new Vector(entity.getVelocity().getX(), 1.5, entity.getVelocity().getZ()));
						double damage = entity.getFallDistance() * 0.5 - 1.5;
						if(entity instanceof Player){
							Player entityplayer = (Player) entity;
							if(PlayerManager.isIngame(entityplayer)){
							// Each launched in-game player gets a fresh map that records the Golem
							// player with the value 8. It replaces whatever attacker was stored
							// for that victim before, so later kill credit can go to the Golem.
							int maindurration = 8;
							HashMap<String, Integer> h = new HashMap<String, Integer>();
							h.put(p.getName(), maindurration);
							Main.PlayerHasBeenHittenBy.put(entityplayer.getName(), h);
						}
					}
				}
			}
		}
	}
}else{
	if(PlayerManager.hasKit(p, "Creeper")){
		if(PlayerManager.isIngame(p)){
			if(e.getCause() == DamageCause.BLOCK_EXPLOSION || e.getCause() == DamageCause.ENTITY_EXPLOSION){
					// Explosion damage is halved, for example 8 becomes 4.
					e.setDamage(e.getDamage() * 0.5);
				}
			}
		}
	}
}
}
	@EventHandler
	public void onItemClick(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		// Accepts all four left-click and right-click actions, so an ability fires whichever mouse
		// button is used.
		if((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && PlayerManager.isIngame(p)){
			// Clears any cancellation made before this handler runs, so an in-game player's click
			// goes through unless one of the ability branches below cancels it again.
			e.setCancelled(false);
			// Players without an entry in Main.PlayerKits, or with an empty hand, are ignored
			// entirely.
			if(Main.PlayerKits.containsKey(p.getName()) && e.getItem() != null){
				if(e.getItem().getType().equals(Material.DIAMOND_BOOTS) && PlayerManager.hasKit(p, "Golem")){
					// Cancelling keeps the boots from being equipped by the click.
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 20)){
						// Launches the player straight up with a vertical speed of 1.5 and keeps
						// the current horizontal motion.
						p.setVelocity(new Vector(p.getVelocity().getX(), 1.5, p.getVelocity().getZ()));
						// Creates the player's per-item cooldown map on first use, so the get() on
						// the next line never returns null.
						if(!Main.ReloadItems.containsKey(p.getName())){
							HashMap<ItemStack, Integer> x = new HashMap<>();
							x.put(e.getItem(), 20);
							Main.ReloadItems.put(p.getName(), x);
						}
						Main.ReloadItems.get(p.getName()).put(e.getItem(), 20);
						// Any running loading bar is removed before a new one is started for the
						// item just used.
						PlayerManager.removeLoadingBar(p);
						PlayerManager.startLoadingBar(p, e.getItem());
						p.updateInventory();
					}else{
						// Used while the item is not yet reloaded; the player and item are handed
						// to PlayerManager.ItemReloadDurration and no ability runs.
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType() == Material.STRING && PlayerManager.hasKit(p, "Spider")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 20)){
						// With a null transparency set, only air is looked through. The result is
						// air when no solid block lies within 50 blocks, which the next check
						// rejects.
						Block targetblock = p.getTargetBlock(null, 50);						
						if(!targetblock.getType().equals(Material.AIR)) {
							Location targetLocation = targetblock.getLocation();
							// Pulls the player toward the block they are looking at.
							PlayerManager.pullEntityToLocation(p, targetLocation);
							// Halving the fall distance softens the landing after the pull, for
							// example 10 becomes 5.
							p.setFallDistance(p.getFallDistance() / 2);
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 20);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 20);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block in a radius of 50 blocks!");
						}
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.PRISMARINE_SHARD) && PlayerManager.hasKit(p, "Guardian")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 30)){
						// The box reaches 50 blocks horizontally and 10 vertically. Every player
						// in it is counted as a target, with no team check.
						List<Entity> entities = p.getNearbyEntities(50, 10, 50);
						int i = 0;
						for(Entity en : entities){
							if(en instanceof Player){
								i++;
								// Each laser starts half a block above the target's feet and is
								// aimed back at the user. It is stored in Main.lasers with the
								// value 5, under the user's name.
								Location laserLoc = en.getLocation().clone().add(0, 0.5, 0);
								Laser laser = new Laser(laserLoc);
								laser.setTarget(p, p);
								if(Main.lasers.containsKey(p.getName())){
									HashMap<Laser, Integer> a = Main.lasers.get(p.getName());
									a.put(laser, 5);
								}else{
									HashMap<Laser, Integer> a = new HashMap<>();
									a.put(laser, 5);
									Main.lasers.put(p.getName(), a);
								}
							}
						}
						// The message is only informative: the cooldown below is still spent when
						// no player was found.
						if(i == 0){
							p.sendMessage(Main.prefix + "§7There are no enemies in a radius of 50 blocks!");
						}
						if(!Main.ReloadItems.containsKey(p.getName())){
							HashMap<ItemStack, Integer> x = new HashMap<>();
							x.put(e.getItem(), 30);
							Main.ReloadItems.put(p.getName(), x);
						}
						Main.ReloadItems.get(p.getName()).put(e.getItem(), 30);
						PlayerManager.removeLoadingBar(p);
						PlayerManager.startLoadingBar(p, e.getItem());
						p.updateInventory();
						return;
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.FIREBALL) && PlayerManager.hasKit(p, "Blaze")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 5)){
						// The launched fireball is added to Main.fireball so that other handlers
						// can recognise it as a kit fireball.
						Main.fireball.add(p.launchProjectile(Fireball.class));
						if(!Main.ReloadItems.containsKey(p.getName())){
							HashMap<ItemStack, Integer> x = new HashMap<>();
							x.put(e.getItem(), 5);
							Main.ReloadItems.put(p.getName(), x);
						}
						Main.ReloadItems.get(p.getName()).put(e.getItem(), 5);
						PlayerManager.removeLoadingBar(p);
						PlayerManager.startLoadingBar(p, e.getItem());
						p.updateInventory();
					}
					else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.ROTTEN_FLESH) && PlayerManager.hasKit(p, "Zombie")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 180)){
						// Abilities that spawn mobs look at most 10 blocks ahead and place the mob
						// one block above the targeted block, so it stands on the block rather
						// than inside it.
						Block targetblock = p.getTargetBlock(null, 10);
						if(!targetblock.getType().equals(Material.AIR)){
							Location targetLocation = targetblock.getLocation().add(0, 1, 0);
							Zombie entity = (Zombie) p.getWorld().spawnEntity(targetLocation, EntityType.ZOMBIE);
							entity.setCustomNameVisible(true);
							// The owner's name is shown in the mob's visible name. The mob is also
							// mapped to its owner in Main.entityfighter.
							entity.setCustomName("§cBOB §f(§a" + p.getName() + "§f)");
							EntityHandler.setEntityEquipment(entity);
							Main.entityfighter.put(entity, p);
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 180);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 180);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block!");
						}
					}
					else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.STICK) && PlayerManager.hasKit(p, "Herobrine")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 10)){
						Block targetblock = p.getTargetBlock(null, 25);
						if(!targetblock.getType().equals(Material.AIR)){
							Location targetLocation = targetblock.getLocation().add(0, 1, 0);
							p.getWorld().strikeLightning(targetLocation);
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 10);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 10);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block!");
						}
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.BONE) && PlayerManager.hasKit(p, "Skeleton")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 180)){
						Block targetblock = p.getTargetBlock(null, 10);
						if(!targetblock.getType().equals(Material.AIR)){
							Location targetLocation = targetblock.getLocation().add(0, 1, 0);
							// The horse is spawned first so that the wither skeleton can be seated
							// on it. Both are registered to the owner in Main.entityfighter.
							Horse skeletonhorse = (Horse) p.getWorld().spawnEntity(targetLocation, EntityType.HORSE);
							skeletonhorse.setVariant(Horse.Variant.SKELETON_HORSE);							
							Skeleton entity = (Skeleton) p.getWorld().spawnEntity(targetLocation, EntityType.SKELETON);
							entity.setSkeletonType(Skeleton.SkeletonType.WITHER);
							entity.setCustomNameVisible(true);
							entity.setCustomName("§8The Black Guardian §f(§a" + p.getName() + "§f)");
							skeletonhorse.setTamed(true);
							skeletonhorse.setOwner(p);
							skeletonhorse.setPassenger(entity);
							skeletonhorse.getInventory().setSaddle(new ItemStack(Material.SADDLE));							
							EntityHandler.setEntityEquipment(entity);			
							Main.entityfighter.put(entity, p);
							Main.entityfighter.put(skeletonhorse, p);
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 180);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 180);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block!");
						}
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}				
				}else if(e.getItem().getType().equals(Material.FIREWORK_CHARGE) && PlayerManager.hasKit(p, "Creeper")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 5)){
						// The grenade is a real dropped item, thrown along the eye direction at
						// 1.5 times its unit length. It is tracked in Main.grenades so other code
						// can treat it as a grenade rather than an ordinary pickup.
						Item grenade = p.getWorld().dropItem(p.getLocation(), new ItemStack(Material.FIREWORK_CHARGE, 1));
						grenade.setVelocity(p.getEyeLocation().getDirection().multiply(1.5));	
						Main.grenades.add(grenade);
						if(!Main.ReloadItems.containsKey(p.getName())){
							HashMap<ItemStack, Integer> x = new HashMap<>();
							x.put(e.getItem(), 5);
							Main.ReloadItems.put(p.getName(), x);
						}
						Main.ReloadItems.get(p.getName()).put(e.getItem(), 5);
						PlayerManager.removeLoadingBar(p);
						PlayerManager.startLoadingBar(p, e.getItem());
						p.updateInventory();
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.POISONOUS_POTATO) && PlayerManager.hasKit(p, "Herobrine")){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 60)){
						Block targetblock = p.getTargetBlock(null, 10);
						if(!targetblock.getType().equals(Material.AIR)){
							Random r = new Random();
							// nextInt(6) gives 0 to 5, so each of the six mob stacks below has a 1
							// in 6 chance. For example, a roll of 2 spawns three stacked witches.
							int i = r.nextInt(6);
							if(i == 0){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								Horse s1 = (Horse) p.getWorld().spawnEntity(targetLocation, EntityType.HORSE);
								Cow s2 = (Cow) p.getWorld().spawnEntity(targetLocation, EntityType.COW);
								Wolf s3 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Chicken s4 = (Chicken) p.getWorld().spawnEntity(targetLocation, EntityType.CHICKEN);
								s1.setTamed(true);
								// setPassenger chains the mobs into a tower, bottom to top. Only
								// the topmost mob gets the custom name.
								s1.setPassenger(s2);
								s2.setPassenger(s3);
								s3.setPassenger(s4);
								s4.setCustomName("§6We're bigger than you!");
								// Every mob in the tower is registered to the owner, not just the
								// named one.
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
								Main.entityfighter.put(s3, p);
								Main.entityfighter.put(s4, p);
							}else if(i == 1){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								PigZombie s1 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								PigZombie s2 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								PigZombie s3 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								PigZombie s4 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								PigZombie s5 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								PigZombie s6 = (PigZombie) p.getWorld().spawnEntity(targetLocation, EntityType.PIG_ZOMBIE);
								s1.setPassenger(s2);
								s2.setPassenger(s3);
								s3.setPassenger(s4);
								s4.setPassenger(s5);
								s5.setPassenger(s6);
								s6.setCustomName("§cDon't hit me ...");
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
								Main.entityfighter.put(s3, p);
								Main.entityfighter.put(s4, p);
								Main.entityfighter.put(s5, p);
								Main.entityfighter.put(s6, p);
							}else if(i == 2){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								Witch s1 = (Witch) p.getWorld().spawnEntity(targetLocation, EntityType.WITCH);
								Witch s2 = (Witch) p.getWorld().spawnEntity(targetLocation, EntityType.WITCH);
								Witch s3 = (Witch) p.getWorld().spawnEntity(targetLocation, EntityType.WITCH);
								s1.setPassenger(s2);
								s2.setPassenger(s3);
								s3.setCustomName("§cHello, do you want a cookie?!");
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
								Main.entityfighter.put(s3, p);
							}else if(i == 3){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								Wolf s1 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Wolf s2 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Wolf s3 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Wolf s4 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Wolf s5 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								Wolf s6 = (Wolf) p.getWorld().spawnEntity(targetLocation, EntityType.WOLF);
								
								s1.setPassenger(s2);
								s2.setPassenger(s3);
								s3.setPassenger(s4);
								s4.setPassenger(s5);
								s5.setPassenger(s6);	
								s6.setCustomName("§cBOOOOOOM");
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
								Main.entityfighter.put(s3, p);
								Main.entityfighter.put(s4, p);
								Main.entityfighter.put(s5, p);
								Main.entityfighter.put(s6, p);
							}else if(i == 4){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								Bat s1 = (Bat) p.getWorld().spawnEntity(targetLocation, EntityType.BAT);
								Slime s2 = (Slime) p.getWorld().spawnEntity(targetLocation, EntityType.SLIME);
								s1.setPassenger(s2);
								// The bat carrier is made invisible for 12000 ticks (10 minutes at
								// 20 ticks per second), so the slime seems to fly. The true
								// argument forces the effect over any existing one.
								s1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 1), true);
								s2.setCustomName("§f§nI'm fly");
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
							}else if(i == 5){
								Location targetLocation = targetblock.getLocation().add(0, 1, 0);
								Bat s1 = (Bat) p.getWorld().spawnEntity(targetLocation, EntityType.BAT);
								Skeleton s2 = (Skeleton) p.getWorld().spawnEntity(targetLocation, EntityType.SKELETON);
								s1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 1), true);
								s1.setPassenger(s2);
								s2.setCustomName("§6Yes, i'm a normal skeleton.");
								Main.entityfighter.put(s1, p);
								Main.entityfighter.put(s2, p);
							}
							// The 60 cooldown is recorded for whichever of the six stacks was
							// spawned.
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 60);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 60);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block!");
						}
					}else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else if(e.getItem().getType().equals(Material.DIAMOND_BARDING) && PlayerManager.hasKit(p, "Zombie") && PlayerManager.isIngame(p)){
					e.setCancelled(true);
					if(PlayerManager.ItemisReloaded(e.getItem(), p, 600)){
						Block targetblock = p.getTargetBlock(null, 10);
						if(!targetblock.getType().equals(Material.AIR)){
							Location targetLocation = targetblock.getLocation().add(0, 1, 0);
							Horse zombiehorse = (Horse) p.getWorld().spawnEntity(targetLocation, EntityType.HORSE);
							zombiehorse.setVariant(Horse.Variant.UNDEAD_HORSE);	
							zombiehorse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
							zombiehorse.setTamed(true);
							zombiehorse.setOwner(p);
							zombiehorse.setCustomName("§2The Transporter §f(§a" + p.getName() + "§f)");
							zombiehorse.getInventory().setArmor(new ItemStack(Material.DIAMOND_BARDING));							
							Main.entityfighter.put(zombiehorse, p);
							if(!Main.ReloadItems.containsKey(p.getName())){
								HashMap<ItemStack, Integer> x = new HashMap<>();
								x.put(e.getItem(), 600);
								Main.ReloadItems.put(p.getName(), x);
							}
							Main.ReloadItems.get(p.getName()).put(e.getItem(), 600);
							PlayerManager.removeLoadingBar(p);
							PlayerManager.startLoadingBar(p, e.getItem());
							p.updateInventory();
						}else{
							p.sendMessage(Main.prefix + "§7Invalid location. Please click on a specific block!");
						}
					}
					else{
						PlayerManager.ItemReloadDurration(p, e.getItem());
					}
				}else{
					if(e.getItem() != null){
						if(e.getItem().getType() == Material.DIAMOND_BOOTS || e.getItem().getType() == Material.STRING ||
								e.getItem().getType() == Material.ROTTEN_FLESH || e.getItem().getType() == Material.BONE
								|| e.getItem().getType() == Material.FIREWORK_CHARGE || e.getItem().getType() == Material.FIREBALL
								|| e.getItem().getType() == Material.STICK || e.getItem().getType() == Material.POISONOUS_POTATO
								|| e.getItem().getType() == Material.PRISMARINE_SHARD || e.getItem().getType() == Material.DIAMOND_BARDING){
							if(!PlayerManager.hasKit(p, "Zombie") && !PlayerManager.hasKit(p, "Skeleton") && !PlayerManager.hasKit(p, "Spider") && !PlayerManager.hasKit(p, "Golem")
									&& !PlayerManager.hasKit(p, "Herobrine") && !PlayerManager.hasKit(p, "Blaze") && !PlayerManager.hasKit(p, "Creeper") && !PlayerManager.hasKit(p, "Guardian")){
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onDamagedbyPlayer(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Player){
			Player p = (Player) e.getEntity();
			// A forcefield counts as active only while its stored number is above 0, and it
			// cancels damage from any damager, not only players.
			if(Main.forcefields.containsKey(p.getName()) && Main.forcefields.get(p.getName()) > 0){
				e.setCancelled(true);
			}else{
				if(e.getDamager() instanceof Player){
					final Player d = (Player) e.getDamager();
					if(PlayerManager.isIngame(d)){
						
						if(PlayerManager.hasKit(p, "Golem")){
							if(PlayerManager.isIngame(p)){
							Random r = new Random();
							// nextInt(10) == 8 gives a 1 in 10 chance of strength at amplifier 2
							// (level III) for 40 ticks, about 2 seconds.
							int z = r.nextInt(10);
							if(z == 8){
								p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 40, 2));
							}
						}
					}
						if(PlayerManager.hasKit(d, "Spider")){
							if(PlayerManager.isIngame(d)){
								Random r = new Random();
								// nextInt(21) gives 0 to 20, so there is a 1 in 21 chance of
								// poisoning the victim for 120 ticks at amplifier 1. Only the
								// attacker's game state is checked here.
								int z = r.nextInt(21);
								if(z == 8){
									p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 120, 1));
								}
							}
						}
						if(PlayerManager.hasKit(p, "Spider")){
							if(PlayerManager.isIngame(p)){
								Random r = new Random();
								int z = r.nextInt(10);
								// Three of the ten values (6, 7, 8) match, giving a 30% chance of
								// speed at amplifier 3 for 40 ticks.
								if(z == 8 || z == 7 || z == 6){
									p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40, 3));
								}
							}
						}
					}
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onArrowShot(ProjectileLaunchEvent e){
		if(e.getEntity().getType() == EntityType.ARROW){
			if(e.getEntity().getShooter() instanceof Player){
				Player p = (Player) e.getEntity().getShooter();
				if(PlayerManager.isIngame(p)){
					if(PlayerManager.hasKit(p, "Skeleton")){
						Random r = new Random();
						int i = r.nextInt(10);
						if(i == 1){
							e.getEntity().setFireTicks(80);
						}
					}
				}
			}
		}
	}

}
