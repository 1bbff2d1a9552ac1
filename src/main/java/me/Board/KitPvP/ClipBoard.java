/*
 * Runs an arena's lobby countdowns, decides how in-game damage ends, points mobs at in-game
 * players and draws one step of a flame beam. Both countdowns mark the lobby countdown as running
 * and store the scheduler task ID on the arena, so the task can cancel itself and other code can
 * cancel it too. startCountdown hands off to ArenaManager.startArena at zero. startGame instead
 * flags the arena as in game and teleports the players itself. The damage handler reads the
 * Main.Player status map and PlayerManager to turn a lethal hit into a plugin-handled death.
 */
package me.Board.KitPvP;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ClipBoard {
	/**
	 * This does nothing while a lobby countdown runs or when there are too few players. Otherwise
	 * it ticks every 20 server ticks (one second), starting after one second, with a counter in
	 * whole seconds of its own.
	 */
	public static void startGame(int seconds1, final Arena arena) {
		if (arena.runningCountdownLobby() || arena.getPlayers().size() < arena.getMinPlayers())
			return;

		// The flag is set before scheduling, so a repeated call returns at the guard above instead
		// of starting a second task that would overwrite the stored task ID.
		arena.setRunningCountdownLobby(true);

		arena.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
			private int seconds = seconds1;

			public void run() {

				if ((seconds == 60) || (seconds == 45) || (seconds == 30)) {
					arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
				} else if (seconds == 15) {
					arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
					arena.sendMessage("§aMap: " + arena.getMap());
					arena.sendMessage("§aErbauer: " + arena.getBuilder());
				} else if ((seconds == 5) || (seconds == 4) || (seconds == 3) || (seconds == 2) || (seconds == 1)) {
					arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
					for (String p : arena.getPlayers()) {
						Player player = Bukkit.getPlayer(p);
						player.playSound(player.getEyeLocation(), Sound.LEVEL_UP, 10.0F, 1.0F);
					}
				}
				for (String p : arena.getPlayers()) {
					Player player = Bukkit.getPlayer(p);
					// Every tick updates the level bar, not just the announced seconds, so a start
					// of 10 shows 10, 9 and so on down to 0.
					player.setLevel(seconds);
				}

				if (seconds == 0) {
					Bukkit.getScheduler().cancelTask(arena.getTaskID());
					arena.setInGame(true);
					Location loc = arena.getStartLocation();
					for (String p : arena.getPlayers()) {
						Player player = Bukkit.getPlayer(p);
						player.teleport(loc);
						player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 100));
					}
				}
				seconds--;
			}
		}, 20L, 20L));
	}

	/**
	 * The task starts with no delay and decrements its own counter before it displays anything,
	 * so starting at 61 shows 60 first.
	 */
	public static void startCountdown(final Arena arena, int secondsg) {
		if (arena.runningCountdownLobby() || arena.getPlayers().size() < arena.getMinPlayers())
			return;
		arena.setRunningCountdownLobby(true);
		arena.setTaskID(Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"),
				new Runnable() {
					private int seconds = secondsg;

					public void run() {
						// The player count is checked again on every tick, and once it is below
						// the minimum the path below cancels the task and clears the running flag
						// so a later call can start fresh.
						if (arena.getPlayers().size() >= arena.getMinPlayers()) {
							seconds--;
							if ((seconds == 60) || (seconds == 45) || (seconds == 30))
								arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
							else if (seconds == 15) {
								arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
								arena.sendMessage("§aMap: " + arena.getMap());
								arena.sendMessage("§aErbauer: " + arena.getBuilder());
							} else if ((seconds == 5) || (seconds == 4) || (seconds == 3) || (seconds == 2)
									|| (seconds == 1))
								arena.sendMessage("§6Spiel startet in §a" + seconds + " Sekunden§6!");
							for (String p : arena.getPlayers()) {
								Player player = Bukkit.getPlayer(p);
								player.setLevel(seconds);
								if ((seconds >= 1) && (seconds <= 5))
									player.playSound(player.getEyeLocation(), Sound.NOTE_PLING, 10.0F, 1.0F);
								else if (seconds == 0)
									player.setExp(0.0F);
							}
							// At zero this countdown is cancelled, then the arena is started once.
							if (seconds == 0) {
								Bukkit.getScheduler().cancelTask(arena.getTaskID());
								ArenaManager.getManager().startArena(arena.getName());
							}
							return;
						}
						Bukkit.getScheduler().cancelTask(arena.getTaskID());
						arena.setRunningCountdownLobby(false);
						arena.sendMessage(Main.prefix
								+ "§6Der Countdown wurde unterbrochen da ein Spieler das Spiel verlassen hat!");
					}
				}, 0L, 20L));
	}

	/**
	 * The peace-phase cancel does not return, so the lethal check below still runs for the same
	 * hit.
	 */
	public static void PlayerINGAMEDamage(EntityDamageByEntityEvent e) {
		if ((e.getEntity() instanceof Player)) {
			Player victim = (Player) e.getEntity();
			if (PlayerManager.isInPeacePhase(victim)) {
				e.setCancelled(true);
			}
			// A hit is lethal when health minus damage is zero or less, for example 4.0 health and
			// 6.0 damage gives -2.0. The event is then cancelled, so the server's own death never
			// happens and PlayerManager.onPlayerDeath handles it instead.
			if (victim.getHealth() - e.getDamage() <= 0.0
					&& Main.Player.get(victim.getName()).equals("Ingame")) {
				e.setCancelled(true);
				Entity killer = e.getDamager();
				if ((killer instanceof Player)) {
					Player k = (Player) killer;
					// A lethal hit from a player who is not in a game is only cancelled, so the
					// victim neither dies nor gets a death message.
					if ((Main.Player.get(k.getName()) != null) && (PlayerManager.isIngame(k))) {
						MessageManager.getInstance().sendInGamePlayersMessage(victim.getName() + " wurde von " + k.getName() + " getötet!", ArenaManager.get(k));
						PlayerManager.onPlayerDeath(victim);
					} else {
						e.setCancelled(true);
					}
				} else {
					MessageManager.getInstance().sendInGamePlayersMessage(victim.getName() + " wurde getötet!", ArenaManager.get(victim));
					PlayerManager.onPlayerDeath(victim);
				}
			}
		} else if ((e.getDamager() instanceof Player)) {
			Player offender = (Player) e.getDamager();
			if (PlayerManager.isInPeacePhase(offender)) {
				e.setCancelled(true);
			}
		}
	}

	public void targetIngamePlayer(Entity entity, EntityTargetEvent e) {
		// The box reaches 10 blocks on each horizontal axis and 0 vertically. Each matching player
		// overwrites the target, so the last in-game player in the list wins.
		List<Entity> entities = entity.getNearbyEntities(10.0D, 0.0D, 10.0D);

		for (Entity en : entities) {
			if (((en instanceof Player)) && (PlayerManager.isIngame((Player) en))) {
				e.setTarget(en);
			}
		}
	}

	/**
	 * t is a primitive, so the increment below is lost after the call and the caller must advance
	 * it. t = 2.0 puts the point 2.5 blocks along the view and 1.5 up. Entities in that point's
	 * chunk within 1 block, other than the event's player, burn for 60 ticks, and past t = 40 the
	 * given task is cancelled.
	 */
	public void run(double t, Player p, int Task, PlayerInteractEvent e) {
		p.sendMessage("*");
		t += 0.5D;
		Location loc = p.getLocation();
		Vector direction = loc.getDirection().normalize();
		double x = direction.getX() * t;
		double y = direction.getY() * t + 1.5D;
		double z = direction.getZ() * t;
		loc.add(x, y, z);
		ParticleEffect.FLAME.display(0.0F, 0.0F, 0.0F, 5.0F, 10, loc, 100.0D);
		for (Entity en : loc.getChunk().getEntities()) {
			if ((en.getLocation().distance(loc) < 1.0D) && (!en.equals(e.getPlayer()))) {
				en.setFireTicks(60);
				p.sendMessage("**");
			}
		}
		loc.subtract(x, y, z);
		if (t > 40.0D) {
			Bukkit.getScheduler().cancelTask(Task);
			p.sendMessage("***");
		}
	}
}
