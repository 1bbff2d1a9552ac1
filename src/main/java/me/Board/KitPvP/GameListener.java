/*
 * Enforces kit-arena rules for players whom PlayerManager marks as ingame or in a peace phase.
 * During the peace phase it cancels hunger, damage and block edits; ingame players may place only
 * sandstone and break only blocks placed during the round, and lethal damage becomes a broadcast
 * kill message plus PlayerManager.onPlayerDeath. State is shared through static collections on
 * Main: changedblocks (replaced block states per arena name), tnt and fireball (explosives whose
 * blasts spare terrain), entityfighter (summoned mob to owner), forcefields and Player. Kit checks
 * add behavior: Creeper turns placed TNT into primed TNT, Guardian and Blaze get potion effects on
 * movement, and summoned mobs retarget attackers.
 */
package me.Board.KitPvP;

import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GameListener implements Listener {

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		// The placed block is reverted to the replaced state's type and data, and a primed TNT
		// with a 40-tick fuse spawns in its place; adding it to Main.tnt makes onExplotion clear
		// its block list.
		if (PlayerManager.hasKit(p, "Creeper") && (e.getItemInHand().getType().equals(Material.TNT) && PlayerManager.isIngame(p))) {
			e.getBlock().setType(e.getBlockReplacedState().getType());
			e.getBlock().setData(e.getBlockReplacedState().getData().getData());
			TNTPrimed tnt = (TNTPrimed) e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.PRIMED_TNT);
			tnt.setFuseTicks(40);
			Main.tnt.add(tnt);
		} else if (e.getItemInHand().getType().equals(Material.SANDSTONE) && PlayerManager.isIngame(p)) {
			e.setCancelled(false);
			// Storing the replaced state under its location lets onBlockBreak permit breaking
			// exactly these blocks; this requires changedblocks to already hold a map for the
			// arena's name.
			Main.changedblocks.get(ArenaManager.get(p).getName()).put(e.getBlockReplacedState().getLocation(), e.getBlockReplacedState());
		} else if (!e.getItemInHand().getType().equals(Material.SANDSTONE) && PlayerManager.isIngame(p) || PlayerManager.isInPeacePhase(p)) {
			// Because && binds tighter than ||, this catches non-sandstone items while ingame and
			// every placement during the peace phase.
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		// The checks run in sequence, so an ingame player in the peace phase can have this
		// cancellation undone below, while the sign check runs last and wins.
		if (PlayerManager.isInPeacePhase(p)) {
			e.setCancelled(true);
		}
		if (PlayerManager.isIngame(p)) {
			// If the arena has no entry in changedblocks, the cancel state is left as it was.
			if (Main.changedblocks.containsKey(ArenaManager.get(p).getName())) {
				if (Main.changedblocks.get(ArenaManager.get(p).getName()).containsKey(e.getBlock().getLocation())) {
					e.setCancelled(false);
				} else if (!Main.changedblocks.get(ArenaManager.get(p).getName()).containsKey(e.getBlock().getLocation())) {
					e.setCancelled(true);
				}
			}
		}
		if (e.getBlock().getState() instanceof Sign) {
			Sign s = (Sign) e.getBlock().getState();
			// A sign whose location is registered in Main.signLocations cannot be broken by
			// anyone, ingame or not.
			if (Main.signLocations.containsKey(s.getLocation())) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerGetsHunger(FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			// Food level stays frozen for both peace-phase and ingame players.
			if (PlayerManager.isInPeacePhase(p) || PlayerManager.isIngame(p)) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onPlayerBecomesDamaged(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if (PlayerManager.isInPeacePhase(p)) {
				e.setCancelled(true);
			} else if (PlayerManager.isIngame(p)) {
				if (!PlayerManager.hasKit(p, "Golem")) {
					p.getWorld().playEffect(e.getEntity().getLocation().add(0, 1, 0), Effect.STEP_SOUND, 152);
					// A hit counts as lethal when health + 1.5 - damage <= -3, i.e. damage >=
					// health + 4.5: at 20 health, 24.5 damage is lethal (20 + 1.5 - 24.5 = -3)
					// while 24 is not (-2.5). Cancelling it avoids a vanilla death.
					if (p.getHealth() + 1.5 - e.getDamage() <= -3) {
						e.setCancelled(true);
						// The kill is credited to getKiller() if that player is still ingame,
						// otherwise to the recent attacker name from
						// hasBeenDamagedInTheLastSeconds, otherwise to nobody.
						Player lastd = p.getKiller();
						if (lastd != null) {
							if (PlayerManager.isIngame(lastd)) {
								MessageManager.getInstance().sendInGamePlayersMessage("§6" + p.getName() + "§a was killed by§c " + lastd.getName() + "§6!", ArenaManager.get(p));
							} else
								MessageManager.getInstance().sendInGamePlayersMessage("§6" + p.getName() + "§a was killed!", ArenaManager.get(p));
						} else if (PlayerManager.hasBeenDamagedInTheLastSeconds(p) != null) {
							String offender = PlayerManager.hasBeenDamagedInTheLastSeconds(p);
							MessageManager.getInstance().sendInGamePlayersMessage(
							        "§6" + p.getName() + "§a was killed by§6 " + offender + "§a!", ArenaManager.get(p));
						} else {
							MessageManager.getInstance().sendInGamePlayersMessage("§6" + p.getName() + "§a was killed!", ArenaManager.get(p));
						}
						PlayerManager.onPlayerDeath(p);
					}
				}

			}
		}
	}

	@EventHandler
	public void onPlayerGetsDamageOrDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			Player victim = (Player) e.getEntity();
			// A positive forcefield counter stored under the victim's name blocks all entity
			// damage, checked before any ingame logic.
			if (Main.forcefields.containsKey(victim.getName()) && Main.forcefields.get(victim.getName()) > 0) {
				e.setCancelled(true);
			} else if (PlayerManager.isIngame(victim)) {
				victim.getWorld().playEffect(e.getEntity().getLocation().add(0, 1, 0), Effect.STEP_SOUND, 152);
				if (e.getDamager() instanceof Player) {
					Player offender = (Player) e.getDamager();
					// Damage from a player who is not ingame is cancelled outright.
					if (PlayerManager.isIngame(offender)) {
						if (victim.getHealth() + 1.5 - e.getDamage() <= -3) {
							e.setCancelled(true);
							MessageManager.getInstance().sendInGamePlayersMessage(
							        "§6" + victim.getName() + "§a was killed by§6 " + offender.getName() + "§a!", ArenaManager.get(offender));
							PlayerManager.onPlayerDeath(victim);
							// The killer gets Regeneration for 60 ticks at amplifier 2 (level
							// III).
							offender.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 2));
						} else {
							// On a non-lethal player hit, every zombie or skeleton owned by the
							// victim is set to target the attacker.
							for (Map.Entry<Entity, Player> entry : Main.entityfighter.entrySet()) {
								Entity entity = entry.getKey();
								Player player = entry.getValue();
								if (entity instanceof Zombie && player.equals(victim)) {
									((Zombie) entity).setTarget(offender);
								}
								if (entity instanceof Skeleton && player.equals(victim)) {
									((Skeleton) entity).setTarget(offender);
								}
							}
						}
					} else {
						e.setCancelled(true);
					}
				} else {
					// This branch handles non-player damagers, including projectiles, because
					// getDamager then returns the projectile entity; it uses the same lethal
					// threshold as above.
					if (victim.getHealth() + 1.5 - e.getDamage() <= -3) {
						MessageManager.getInstance().sendInGamePlayersMessage("§6" + victim.getName() + "§a was killed!", ArenaManager.get(victim));
						PlayerManager.onPlayerDeath(victim);
					}
				}
			} else if (PlayerManager.isInPeacePhase(victim)) {
				e.setCancelled(true);
			}
		}

		// A summoned mob that is hit by any player other than its owner targets that player; the
		// owner comparison is by reference.
		if (e.getEntity() instanceof Zombie) {
			if (Main.entityfighter.containsKey(e.getEntity())) {
				if ((e.getDamager() instanceof Player) && (Main.entityfighter.get(e.getEntity()) != e.getDamager())
				        && e.getDamager() instanceof Player) {
					((Zombie) e.getEntity()).setTarget((Player) e.getDamager());
				}
			}
		}

		if (e.getEntity() instanceof Skeleton) {
			if (Main.entityfighter.containsKey(e.getEntity())) {
				if (Main.entityfighter.get(e.getEntity()) != e.getDamager() && e.getDamager() instanceof Player) {
					((Skeleton) e.getEntity()).setTarget((Player) e.getDamager());
				}
			}
		}

		if (e.getEntity() instanceof Witch) {
			if (Main.entityfighter.containsKey(e.getEntity())) {
				if (Main.entityfighter.get(e.getEntity()) != e.getDamager() && e.getDamager() instanceof Player) {
					((Witch) e.getEntity()).setTarget((Player) e.getDamager());
				}
			}
		}

		if (e.getEntity() instanceof Wolf) {
			if (Main.entityfighter.containsKey(e.getEntity())) {
				if (Main.entityfighter.get(e.getEntity()) != e.getDamager() && e.getDamager() instanceof Player) {
					((Wolf) e.getEntity()).setTarget((Player) e.getDamager());
				}
			}
		}

		if (e.getEntity() instanceof PigZombie) {
			if (Main.entityfighter.containsKey(e.getEntity())) {
				if (Main.entityfighter.get(e.getEntity()) != e.getDamager() && e.getDamager() instanceof Player) {
					((PigZombie) e.getEntity()).setTarget((Player) e.getDamager());
				}
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (PlayerManager.isSpectator(p)) {
			List<Entity> Entitys = p.getNearbyEntities(5, 5, 5);
			for (Entity en : Entitys) {
				if (en instanceof Player) {
					Player enp = (Player) en;
					if (Main.Player.containsKey(enp.getName()) && Main.Player.get(enp.getName()).equals("Ingame")) {
						// Reversing velocity once pushes a spectator away from the ingame players
						// within 5 blocks in each axis.
						p.setVelocity(p.getVelocity().multiply(-1));
						// Stopping at the first ingame player applies the velocity reversal once
						// per move event.
						break;
					}
				}
			}
		}
		if (PlayerManager.hasKit(p, "Guardian") && PlayerManager.isIngame(p)) {
			Location loc = p.getLocation();
			// Only the block at the player's feet is checked, covering flowing and stationary
			// water; Strength II (amplifier 1) lasts 60 ticks and is renewed on every move.
			if (loc.getBlock().getType().equals(Material.WATER) || loc.getBlock().getType().equals(Material.STATIONARY_WATER)) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 60, 1));
			}
		} else if (PlayerManager.hasKit(p, "Blaze") && PlayerManager.isIngame(p)) {
			// Jump Boost II is reapplied on every move, so it lasts while the Blaze player keeps
			// moving.
			p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 60, 1));
			ArenaManager.get(p);
		}
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Only players that ArenaManager maps to an arena are removed from it.
		if (ArenaManager.get(p) != null) {
			ArenaManager.getManager().removePlayer(p);
		}
	}

	@EventHandler
	public final void onEntityTargetChange(EntityTargetEvent e) {
		Entity entity = e.getEntity();
		// Any attempt by a summoned mob to target its own owner is cancelled; the loop stops at
		// the first matching entry.
		for (Map.Entry<Entity, Player> entry : Main.entityfighter.entrySet()) {
			Entity x = entry.getKey();
			Player p = entry.getValue();
			if (entity.equals(x)) {
				if ((e.getTarget() instanceof LivingEntity && e.getTarget() == p)) {
					e.setCancelled(true);
					break;
				}
			}
		}
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		LivingEntity entity = e.getEntity();
		// Dropping dead mobs keeps entityfighter from holding dead entities, which the damage,
		// target and explosion handlers would otherwise still match.
		if (Main.entityfighter.containsKey(entity)) {
			Main.entityfighter.remove(entity);
		}
	}

	@EventHandler
	public void onScroll(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		// The held-item slot changes after this event fires, so the item is read from the new
		// slot; an empty slot passes whatever getItem returns to startLoadingBar.
		int nslot = e.getNewSlot();
		ItemStack is = p.getInventory().getItem(nslot);
		// The previous loading bar is removed first so that only the bar for the newly held item
		// runs.
		PlayerManager.removeLoadingBar(p);
		PlayerManager.startLoadingBar(p, is);
	}

	@EventHandler
	public void onExplotion(EntityExplodeEvent e) {
		if (e.getEntity() instanceof Fireball) {
			if (Main.fireball.contains(e.getEntity())) {
				// Clearing blockList keeps the blast's damage but destroys no blocks; the same
				// applies to registered TNT and to any exploding mob listed in entityfighter.
				e.blockList().clear();
			}
		}
		if (e.getEntity() instanceof TNTPrimed) {
			if (Main.tnt.contains(e.getEntity())) {
				e.blockList().clear();
			}
		}
		if (Main.entityfighter.containsKey(e.getEntity())) {
			e.blockList().clear();
		}
	}
}
