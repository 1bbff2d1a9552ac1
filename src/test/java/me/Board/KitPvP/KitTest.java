/*
 * Checks each kit's abilities, passives and cooldowns inside a running round of arena a1. Kits are
 * picked by selector slot, in the order of LobbyTest's names: 0 Golem, 1 Guardian, 2 Blaze, 3
 * Zombie, 4 Spider, 5 Herobrine, 6 Creeper, 7 Skeleton. peace and fight put the players into a
 * phase, and each test then uses items and checks the action-bar text, the effects, the spawned
 * entities and the plugin's maps. In the action bar, the green blocks are the share of the
 * cooldown still to run, rounded up.
 */
package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Jobs 16 to 18: kit abilities and passives, the kits' other items, the cooldown bar. */
class KitTest extends ServerTest {

	/** Bob, Carl (and Alice) pick these selector icons, join a1 and are in the peace phase at 20.5 64 20.5. */
	void peace(int... kits) {
		// Each test gets its own arena before the joins.
		arena();
		String[] who = {"Bob", "Carl", "Alice"};
		for (int i = 0; i < kits.length; i++) {
			// A bare use on the held kit menu opens the selector, then pick takes that slot;
			// passing fewer kits means fewer players join.
			run(who[i] + " /kp join a1", who[i] + " use", who[i] + " pick " + kits[i]);
		}
		// 61 seconds takes the lobby countdown to its end and starts the peace phase.
		run("wait 61");
	}

	/** As peace, then in game. */
	void fight(int... kits) {
		peace(kits);
		// 16 more seconds outlast the 15-second peace phase.
		run("wait 16");
	}

	/**
	 * bar(16, 4) gives 16 §a blocks, then 4 §c blocks, then "§f 4s".
	 */
	static String bar(int green, int seconds) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			s.append(i < green ? "§a█" : "§c█");
		}
		return s + "§f " + seconds + "s";
	}

	String effects(String name) {
		// Entries read like SPEED:40t-x3, which is the type, the duration in ticks and the
		// amplifier.
		return player(name).getActivePotionEffects().toString();
	}

	@Test
	void abilityWaitsOutItsCooldown() {
		// Bob is Blaze, and during peace his fireball in slot 3 spawns nothing.
		peace(2, 0);
		assertFalse(run("Bob hold 3", "Bob use").contains("spawned"));
		// 4 seconds after the first fireball, the bar is 16 of 20 green with 4 s left, which is 4
		// of 5 seconds. One more second frees the second throw.
		String out = run("wait 16", "Bob use", "wait 4", "Bob use");
		assertEquals(1, count(out, "FIREBALL spawned"), out);
		assertHas(out, "[Bob] (action bar) " + bar(16, 4));
		assertHas(run("wait 1", "Bob use"), "(#2 FIREBALL spawned at 20.5 65.62 20.5)");
		assertEquals(2, Main.fireball.size());
	}

	@Test
	void golemStompsAndHisHardFallsThrowOthersUp() {
		fight(0, 4);
		// Golem's slot-2 item sets Bob's upward velocity to 1.5.
		run("Bob hold 2", "Bob use");
		assertEquals(1.5, player("Bob").getVelocity().getY());
		// Only one of the two falls reports health, and the 4-block fall throws Carl, standing 4.5
		// blocks away, upward at 1.5.
		String out = run("Bob fall 3", "Carl goto 20.5 64 25", "Bob fall 4");
		assertHas(out, "(Bob has 17.0 health)\n(cancelled)");
		assertEquals(1, count(out, "health"));
		assertEquals(1.5, player("Carl").getVelocity().getY());
		// Carl's later lethal fall is credited to Bob.
		assertHas(run("Carl fall 30"), "[Carl] §f§6Carl§a was killed by§6 Bob§a!");
	}

	@Test
	void chancePassivesOfGolemAndSpider() {
		fight(0, 4);
		// 500 zero-damage hits each way let the chance-based passives trigger without anyone
		// dying.
		for (int i = 0; i < 500; i++) {
			run("Bob hit Carl 0", "Carl hit Bob 0");
		}
		// Bob, the Golem, ends with Strength and Carl's poison, while Carl, the Spider, ends with
		// Speed only.
		assertHas(effects("Bob"), "INCREASE_DAMAGE:40t-x2", "POISON:120t-x1");
		assertHas(effects("Carl"), "SPEED:40t-x3");
		assertFalse(effects("Carl").contains("POISON") || effects("Carl").contains("INCREASE") || effects("Bob").contains("SPEED"));
	}

	@Test
	void spiderRopeNeedsASolidBlockInView() {
		fight(4, 0);
		// Looking straight ahead finds no block, but pitch 90 aims at the floor, and that use
		// lifts Bob half a block with velocity negative on every axis.
		assertHas(run("Bob hold 2", "Bob use"), "[Bob] §7[§3KitPvP-Brawl§7] §7Invalid location. Please click on a specific block in a radius of 50 blocks!");
		run("Bob goto 20.5 64 20.5 0 90", "Bob use");
		assertEquals(64.5, player("Bob").getLocation().getY());
		Vector v = player("Bob").getVelocity();
		assertTrue(v.getX() < 0 && v.getY() < 0 && v.getZ() < 0, "" + v);
		// A use 19 seconds later leaves Bob at height 64.
		run("Bob goto 20.5 64 20.5 0 90", "wait 19", "Bob use");
		assertEquals(64, player("Bob").getLocation().getY());
	}

	@Test
	void radarShardLasersThePlayersNear() {
		fight(1, 0);
		// The laser runs from half a block above Carl to Bob, and it is gone after more than 4 but
		// at most 6 seconds.
		assertHas(run("Carl goto 25.5 64 25.5", "Bob hold 4", "Bob use"), "[Bob] (laser from 25.5 64.5 25.5 to Bob)");
		assertFalse(run("wait 4").contains("gone"));
		assertHas(run("wait 2"), "(laser from 25.5 64.5 25.5 to Bob gone)");
		// At 90 64 90 no enemy is within 50 blocks, so the use only sends the refusal message.
		String out = run("Bob goto 90 64 90", "wait 24", "Bob use");
		assertHas(out, "[Bob] §7[§3KitPvP-Brawl§7] §7There are no enemies in a radius of 50 blocks!");
		assertFalse(out.contains("laser"));
	}

	@Test
	void creeperGrenadeTntAndBlastDamage() {
		fight(6, 4);
		// Bob, the Creeper, throws a grenade item that explodes at power 3 a second later and is
		// then gone from Main.grenades.
		assertHas(run("Bob hold 2", "Bob use"), "(#1 DROPPED_ITEM spawned at 20.5 64.0 20.5)");
		assertHas(run("wait 1"), "(explosion of power 3.0 at 20.5 64.0 20.5)");
		assertTrue(Main.grenades.isEmpty());
		// Placing TNT spawns primed TNT in place of the block and records it in Main.tnt.
		assertHas(run("Bob hold 4", "Bob place 20 64 25"), "(#2 PRIMED_TNT spawned at 20.0 64.0 25.0)");
		assertEquals(Material.AIR, at(20, 64, 25).getBlock().getType());
		assertEquals(1, Main.tnt.size());
		// For both explosion causes, 8 damage is halved to 4 for Bob, the Creeper, and stays at 8
		// for Carl.
		for (DamageCause cause : new DamageCause[] {DamageCause.BLOCK_EXPLOSION, DamageCause.ENTITY_EXPLOSION}) {
			for (String name : new String[] {"Bob", "Carl"}) {
				EntityDamageEvent blast = new EntityDamageEvent(player(name), cause, 8);
				host.callEvent(blast);
				assertEquals(name.equals("Bob") ? 4 : 8, blast.getDamage());
			}
		}
	}

	@Test
	void summonsAndLightning() {
		// Bob is Zombie, Carl is Skeleton and Alice is Herobrine, and pitch 60 aims their summons
		// at the floor in front.
		fight(3, 7, 5);
		run("Bob goto 20.5 64 20.5 0 60", "Carl goto 20.5 64 20.5 0 60", "Bob hold 2", "Bob use", "Bob hold 3", "Bob use", "Carl hold 2", "Carl use");
		String armour = "equipment 0=IRON_SWORD x1; armour [IRON_BOOTS x1, IRON_LEGGINGS x1, IRON_CHESTPLATE x1, LEATHER_HELMET x1]";
		String[] e = run("entities").split("\n");
		assertHas(e[0], "ZOMBIE \"§cBOB §f(§aBob§f)\"", armour);
		assertHas(e[1], "HORSE \"§2The Transporter §f(§aBob§f)\"", "UNDEAD_HORSE, tamed by Bob, equipment 0=SADDLE x1; 1=DIAMOND_BARDING x1");
		assertHas(e[2], "carries #4 SKELETON, SKELETON_HORSE, tamed by Carl, equipment 0=SADDLE x1");
		assertHas(e[3], "SKELETON \"§8The Black Guardian §f(§aCarl§f)\"", "WITHER", armour);
		// Main.entityfighter maps each of the four summoned entities to the player who owns it.
		assertEquals(4, Main.entityfighter.size());
		for (int i = 0; i < 200; i++) {
			run("Carl shoot");
		}
		int burning = count(run("entities"), "burns 80 ticks");
		// Between 1 and 199 of the 200 shots set something burning for 80 ticks, so the fire
		// depends on chance.
		assertTrue(burning > 0 && burning < 200, "" + burning);
		// Alice's slot-2 item strikes lightning where she looks, and her slot-4 item adds more
		// than one fighter owned by her.
		String out = run("Alice goto 20.5 64 20.5 0 90", "Alice hold 2", "Alice use", "Alice hold 4", "Alice use");
		assertHas(out, "(lightning strikes 20.0 64.0 20.0)", " spawned at 20.0 64.0 20.0)");
		assertTrue(Main.entityfighter.values().stream().filter(p -> p == player("Alice")).count() > 1);
	}

	@Test
	void guardianStrongInWaterBlazeJumps() {
		// Bob is Guardian and Carl is Blaze. The water is flowing at 20 64 25 and still at 20 64
		// 27, while 20.5 64 22 is dry.
		fight(1, 2);
		run("Alice give WATER", "Alice place 20 64 25", "Alice give STATIONARY_WATER", "Alice place 20 64 27", "Bob goto 20.5 64 22");
		assertFalse(effects("Bob").contains("INCREASE_DAMAGE"));
		run("Bob goto 20.5 64 27.5");
		assertHas(effects("Bob"), "INCREASE_DAMAGE:60t-x1");
		// Strength is removed so that flowing water can be seen to grant it again.
		player("Bob").removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		run("Bob goto 20.5 64 25.5", "Carl goto 20.5 64 25.5");
		assertHas(effects("Bob"), "INCREASE_DAMAGE:60t-x1");
		// Blaze gets Jump in water in place of Strength.
		assertHas(effects("Carl"), "JUMP:60t-x1");
		assertFalse(effects("Carl").contains("INCREASE_DAMAGE") || effects("Bob").contains("JUMP"));
	}

	@Test
	void forcefieldStopsHitsForFourSeconds() {
		fight(5, 1);
		// Bob is Herobrine, with redstone in slot 3. Hits at second 0 and second 3 leave him at
		// 20, and after 3 seconds the bar shows 28 of 30 seconds, which is 18.7 rounded up to 19
		// blocks.
		String out = run("Bob hold 3", "Bob use", "Carl hit Bob 5", "wait 3", "Carl hit Bob 5");
		assertEquals(20, player("Bob").getHealth());
		assertHas(out, "[Bob] (action bar) " + bar(19, 28));
		// At second 4 the forcefield is over and the 30-second cooldown refuses the second use, so
		// two 5-damage hits leave 10 health.
		assertHas(run("wait 1", "Bob use", "Carl hit Bob 5", "Carl hit Bob 5"), "(Bob has 10.0 health)");
	}

	@Test
	void theRodDrawsFlamesAStepFurtherEachTick() {
		fight(2, 0);
		// The beam is drawn one step a tick from z 21.0 to z 61.0, 41 steps in all. The second use
		// a second later is refused, with 1 s of the 2-second cooldown left, shown as 10 blocks.
		String out = run("Bob hold 2", "Bob use", "wait 1", "Bob use", "wait 2");
		assertEquals(41, count(out, "FLAME particles"));
		assertHas(out, "(10 FLAME particles at 20.5 65.5 21.0)\n", "(10 FLAME particles at 20.5 65.5 22.0)\n", "at 20.5 65.5 61.0)\n",
				"[Bob] (action bar) " + bar(10, 1));
		// By then the task has cancelled itself, so no more flames appear.
		assertFalse(run("wait 1").contains("FLAME"));
	}

	@Test
	void fountainSlowsTheFightersNear() {
		fight(1, 0, 0);
		// Bob is Guardian. Only Carl is a fighter within 10 blocks: Alice is 10.5 blocks away, and
		// Dave never joined. The use after Alice returns is refused, with 18 of the 20 seconds
		// left.
		String out = run("connect Dave", "Dave goto 21 64 21", "Alice goto 20.5 64 31", "Bob hold 3", "Bob use", "wait 3",
				"Alice goto 20.5 64 20.5", "Bob use");
		assertHas(effects("Carl"), "SLOW:100t-x1");
		assertFalse(effects("Alice").contains("SLOW") || effects("Bob").contains("SLOW") || effects("Dave").contains("SLOW"));
		assertHas(out, "[Bob] (action bar) " + bar(18, 18));
	}

	@Test
	void barFollowsTheHeldItem() {
		// Bob is Golem and slot 2 holds his leap. The bar shows only while that item is held: it
		// is hidden in slot 1, back at 13 then 12 seconds, never 20 again, and gone once the
		// cooldown ends.
		fight(0, 4);
		assertHas(run("Bob hold 2", "Bob use", "wait 3"), "[Bob] (action bar) " + bar(18, 18));
		assertFalse(run("Bob hold 1", "wait 3").contains("action bar"));
		String out = run("Bob hold 2", "wait 3");
		assertHas(out, "[Bob] (action bar) " + bar(13, 13), bar(12, 12));
		assertFalse(out.contains(" 20s"));
		assertHas(run("wait 11"), bar(1, 1));
		assertFalse(run("wait 3").contains("action bar"));
	}
}
