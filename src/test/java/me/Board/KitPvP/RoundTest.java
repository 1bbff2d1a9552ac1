/*
 * Follows a round from start to finish. This covers admin force start and end, the peace, fight
 * and end phases with their timers, deaths that turn players into hidden spectators, the building
 * rules and the restoring of blocks, and the mobs that kits summon. Tests begin with arena() or
 * round(), script players through run, and compare phases, locations, slot items and blocks. The
 * helpers here turn a single coordinate c into the point or block at c 64 c.
 */
package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 15 and 22: force start and end, the round's phases, combat and death, summoned mobs. */
class RoundTest extends ServerTest {

	/** The point c 64 c: the spawn (0.5), lobby (10.5), arena (20.5) and end lobby (30.5). */
	static Location loc(double c) {
		return at(c, 64, c);
	}

	/**
	 * getBlock floors the coordinates, so block(21.5) is the block at 21 64 21.
	 */
	static Material block(double c) {
		return loc(c).getBlock().getType();
	}

	Material slot(String name, int slot) {
		return player(name).getInventory().getItem(slot).getType();
	}

	@Test
	void forceStartStartsTheRoundNow() {
		arena();
		// With only Bob joined, forcestart is refused. Once Carl is in, non-op Carl is refused,
		// and the op's start skips the lobby countdown entirely.
		String out = run("Bob /kp join a1", "Alice /kp forcestart a1", "Alice /kp forcestart zz", "Carl /kp join a1",
				"Carl /kp forcestart a1");
		assertHas(out, "a1 §cis curently not startable!", "zz §cdoesn't exists!", "[Carl] §7[§3KitPvP-Brawl§7] §cYou don't have the permission");
		assertEquals("Lobby", Main.Player.get("Bob"));
		out = run("Alice /kp forcestart a1", "wait 1");
		assertHas(out, "a1 §6has been started!", "15 seconds §7until the peace phase ends!");
		assertFalse(out.contains("until the game starts"), out);
		assertEquals("Peace", Main.Player.get("Carl"));
		assertEquals(loc(20.5), player("Carl").getLocation());
		// Carl chose no kit and gets Zombie's rotten flesh in slot 2.
		assertEquals(Material.ROTTEN_FLESH, slot("Carl", 2));
	}

	@Test
	void forceEndEndsTheRoundNow() {
		arena();
		String out = run("Bob /kp join a1", "Alice /kp forceend a1", "Alice /kp forceend zz");
		// forceend needs a running round.
		assertHas(out, "a1 §cis curently not ingame!", "zz §cdoesn't exists!");
		run("Carl /kp join a1", "wait 61");
		assertHas(run("Alice /kp forceend a1"), "a1 §6has been ended!");
		assertEquals(loc(30.5), player("Bob").getLocation());
		// In the end lobby each player holds the leave arrow in slot 8.
		assertEquals(Material.ARROW, slot("Bob", 8));
		// 21 seconds later the lobby restarts and Bob is back at spawn, with no new peace phase.
		out = run("wait 21");
		assertHas(out, "The lobby restarts in");
		assertFalse(out.contains("peace phase"), out);
		assertEquals(loc(0.5), player("Bob").getLocation());
		assertFalse(ArenaManager.getManager().getArena("a1").isInGame());
	}

	@Test
	void roundRunsPeaceFightAndEndPhaseThenRestoresEveryone() {
		arena();
		run("Alice give SIGN", "Alice place 3 64 3", "Alice /kp setsign a1", "Alice use 3 64 3", "Bob give GOLDEN_APPLE 2");
		run("Bob /kp join a1", "Carl /kp join a1", "wait 61");
		assertEquals(loc(20.5), player("Bob").getLocation());
		assertEquals(Material.ROTTEN_FLESH, slot("Bob", 2));
		// During peace, hits and falls do no harm and placing is blocked, while the sidebar and
		// sign already show the round.
		String out = run("Bob hit Carl 3", "Carl fall 5", "Bob hold 6", "Bob place 21 64 21", "show Bob", "sign 3 64 3");
		assertEquals(20.0, player("Carl").getHealth());
		assertEquals(Material.AIR, block(21.5));
		assertHas(out, "sidebar [§7[§3KitPvP-Brawl§7], §7Players remaining:, 2, §3----------------, Bob, Carl]", "§cArena is ingame!]");
		// 16 seconds end the 15-second peace phase and set the phase to Ingame.
		out = run("wait 16");
		assertHas(out, "15 seconds §7until the peace phase ends!", "The peace phase ends now!");
		assertEquals("Ingame", Main.Player.get("Bob"));
		// 601 seconds cover the 600-second fight, after which players move to the end lobby with
		// the leave arrow.
		out = run("wait 601");
		assertHas(out, "600 seconds §7until the game ends!", "1 second §7until the game ends!", "The fight ends now!");
		assertEquals(loc(30.5), player("Bob").getLocation());
		assertEquals(Material.ARROW, slot("Bob", 8));
		// After the 20-second end phase, everyone is back at spawn with their own items,
		// Main.Player is empty, and a1 accepts joins again.
		assertHas(run("wait 21", "sign 3 64 3"), "The lobby restarts in §a20 seconds", "a1, 0/16, §aClick to join!]");
		assertEquals(loc(0.5), player("Bob").getLocation());
		assertEquals(Material.GOLDEN_APPLE, slot("Bob", 0));
		assertTrue(Main.Player.isEmpty());
		assertHas(run("Alice /kp join a1"), "Alice §7joined this arena! §7(§a1§7/§a16§7)");
	}

	@Test
	void lethalHitMakesAHiddenFlyingSpectatorAndTheLastOneWins() {
		arena();
		// a2, with Dave and Eve, runs alongside so the test can check that players in other arenas
		// stay hidden.
		run("connect Dave", "connect Eve", "Alice /kp create a2", "Dave /kp join a2", "Eve /kp join a2", "Alice /kp join a1", "Bob /kp join a1",
				"Carl /kp join a1", "wait 77");
		// 3 damage leaves Carl at 17, so the 21.5 hit kills him. He becomes Dead, can fly, is
		// hidden from Bob, and holds only the leave arrow.
		String out = run("Bob hit Carl 3", "Bob hit Carl 21.5", "show Bob");
		assertHas(out, "(Carl has 17.0 health)", "§6Carl§a was killed by", "2, §3----------------, Alice, Bob], cannot see [Carl, Dave, Eve]");
		assertEquals("Dead", Main.Player.get("Carl"));
		assertTrue(player("Carl").getAllowFlight());
		assertEquals(Material.ARROW, slot("Carl", 8));
		assertNull(player("Carl").getInventory().getItem(2));
		// Killing Alice leaves Bob as the last one, so the round ends at once: Carl lands at 30.5
		// without flight, and Bob returns to Lobby.
		out = run("Bob hit Alice 30", "show Alice");
		assertHas(out, "§6Alice§a was killed", "   Bob §6won the game!", "cannot see [Dave, Eve]");
		assertEquals(loc(30.5), player("Carl").getLocation());
		assertFalse(player("Carl").getAllowFlight());
		assertEquals("Lobby", Main.Player.get("Bob"));
	}

	@Test
	void onlySandstoneIsBuiltAndEveryChangeIsPutBack() {
		round();
		// Only sandstone from slot 6 can be placed. The slot 0 placement and the break of the
		// arena's own stone at 22 63 22 are the two cancels, while Bob's own sandstone can be
		// broken.
		String out = run("wait 16", "Bob hold 6", "Bob place 21 64 21", "Bob place 22 64 22", "Bob hold 0", "Bob place 23 64 23",
				"Bob hold 5", "Bob break 21 64 21", "Bob break 22 63 22");
		assertEquals(Material.AIR, block(21.5));
		assertEquals(Material.SANDSTONE, block(22.5));
		assertEquals(Material.AIR, block(23.5));
		assertEquals(Material.STONE, at(22, 63, 22).getBlock().getType());
		assertEquals(2, out.split("\\(cancelled\\)").length - 1, out);
		// forceend removes the sandstone still standing at 22 64 22.
		run("Alice /kp forceend a1");
		assertEquals(Material.AIR, block(22.5));
	}

	@Test
	void summonedMobsSpareTheirOwnerAndTurnOnAttackers() {
		round();
		// Each player summons a zombie, and telling #1 to target Carl, its owner, is cancelled.
		String out = run("wait 16", "Carl goto 20.5 64 20.5 0 60", "Carl hold 2", "Carl use", "Bob goto 20.5 64 20.5 0 60", "Bob hold 2", "Bob use",
				"1 target Carl");
		assertHas(out, "(#1 ZOMBIE spawned at 20.0 64.0 21.0)", "(#2 ZOMBIE spawned", "(cancelled)");
		assertFalse(out.contains("targets"), out);
		// When a player is hit, the attacker's target becomes the victim's mob, and a hit mob
		// targets whoever hit it.
		assertHas(run("Bob hit Carl 1"), "(#1 ZOMBIE targets Bob)");
		assertHas(run("Carl hit 2 1"), "(#2 ZOMBIE targets Carl)");
		// A summoned mob's explosion breaks no blocks.
		assertHas(run("1 explode"), "(#1 ZOMBIE explodes and breaks 0 blocks)");
		assertTrue(Main.entityfighter.containsValue(player("Bob")));
		// Killing Bob's zombie removes its entry from Main.entityfighter.
		run("Carl hit 2 50");
		assertFalse(Main.entityfighter.containsValue(player("Bob")));
	}

	@Test
	void guardianKitTntAndFireballsLeaveTheTerrain() {
		arena();
		// Alice is Blaze, Bob is Creeper and Carl is Skeleton, and wait 77 reaches the fight
		// phase.
		run("Alice /kp join a1", "Bob /kp join a1", "Carl /kp join a1", "Alice use", "Alice pick 2", "Bob use", "Bob pick 6", "Carl use",
				"Carl pick 7", "wait 77");
		// After Bob hits Carl, Carl's skeleton targets Bob and never Carl.
		String out = run("Bob hold 4", "Bob place 23 64 23", "Carl goto 20.5 64 20.5 0 60", "Carl hold 2", "Carl use", "Alice goto 20.5 63 20.5",
				"Alice hold 3", "Alice use", "3 target Carl", "Bob hit Carl 1");
		assertHas(out, "(#1 PRIMED_TNT spawned", "(#3 SKELETON spawned", "(#4 FIREBALL spawned", "(#3 SKELETON targets Bob)");
		assertFalse(out.contains("targets Carl"), out);
		// The TNT, the skeleton and Alice's fireball each explode without breaking any block.
		out = run("1 explode", "3 explode", "4 explode");
		assertHas(out, "#1 PRIMED_TNT explodes and breaks 0", "#3 SKELETON explodes and breaks 0", "#4 FIREBALL explodes and breaks 0");
	}
}
