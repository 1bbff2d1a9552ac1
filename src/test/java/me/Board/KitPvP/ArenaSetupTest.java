/*
 * Checks arena setup through scripted lines passed to run, whose returned text the assertions
 * search. The tests cover the /kp setup subcommands and their refusals, a newly created arena,
 * join signs that track the arena's state, and what a server stop restores. One test restarts with
 * boot to show that setup and signs outlive a stop, while another shows that setup changes apply
 * without one. The points 10.5, 20.5 and 30.5 are the lobby, start and end locations.
 */
package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** Jobs 1, 3 to 7 and 21: loading, creating and setting up arenas, join signs, stopping. */
class ArenaSetupTest extends ServerTest {

	@Test
	void arenaAndSignsSurviveARestart() throws Exception {
		arena();
		// Two signs are registered and the second is removed again, all before stop, so only the
		// first should come back.
		run("Alice /kp setmap a1 Castle Bob", "Alice /kp setmin a1 3", "Alice /kp setmax a1 4", "Alice give SIGN 2",
				"Alice place 3 64 3", "Alice place 5 64 3", "Alice /kp setsign a1", "Alice use 3 64 3", "Alice /kp setsign a1",
				"Alice use 5 64 3", "Alice /kp removesign a1", "Alice use 5 64 3", "stop");
		// Everything checked after the reboot must come from what the stop left in the arena file.
		host = boot();
		// The removed sign shows four empty lines and joins no one.
		assertHas(run("connect Bob", "sign 3 64 3", "sign 5 64 3"), "0/4, §aClick to join!]", "[, , , ]");
		assertFalse(run("Bob use 5 64 3").contains("joined"));
		assertHas(run("Bob use 3 64 3"), "joined this arena! §7(§a1§7/§a4§7)");
		assertEquals(at(10.5, 64, 10.5), player("Bob").getLocation());
		Arena a1 = ArenaManager.getManager().getArena("a1");
		assertEquals(at(20.5, 64, 20.5), a1.getStartLocation());
		assertEquals(at(30.5, 64, 30.5), a1.getEndLocation());
		assertEquals("Castle Bob 3 4", a1.getMap() + " " + a1.getBuilder() + " " + a1.getMinPlayers() + " " + a1.getMaxPlayers());
	}

	@Test
	void setupTakesEffectWithoutARestart() {
		arena();
		// The minimum is raised to 3 while only Bob and Carl are in, so no countdown may start
		// until Dave joins.
		run("connect Dave", "Alice /kp setmap a1 Castle Bob", "Alice /kp setmin a1 3", "Bob /kp join a1", "Carl /kp join a1");
		assertEquals(at(10.5, 64, 10.5), player("Bob").getLocation());
		assertFalse(run("wait 2").contains("until the game starts"));
		// Within 46 seconds of Dave joining, the countdown reaches 15 seconds, which is when the
		// map and builder set without a restart are announced.
		assertHas(run("Dave /kp join a1", "wait 46"), "§a15 seconds", "Map:§6 Castle", "Builder:§6 Bob");
		run("wait 15");
		assertEquals(at(20.5, 64, 20.5), player("Bob").getLocation());
		run("Alice /kp forceend a1");
		assertEquals(at(30.5, 64, 30.5), player("Bob").getLocation());
	}

	@Test
	void createdArenaIsUsableAtOnce() {
		// A fresh arena is joinable at once with a maximum of 16, and Bob lands at 0.5 64 0.5.
		assertHas(run("connect Alice op", "Alice /kp create a1"), "a1 §6has been succesfully created!", "How to create an arena:");
		assertHas(run("connect Bob", "Bob /kp join a1"), "joined this arena! §7(§a1§7/§a16§7)");
		assertEquals(at(0.5, 64, 0.5), player("Bob").getLocation());
	}

	@Test
	void everySubCommandRefusesBadRequests() {
		arena();
		// Each pair is a subcommand and the arguments it needs after the arena name. Each is tried
		// with no arena, with the unknown arena zz, and by Bob, who lacks permission.
		String[][] commands = {{"forcestart", ""}, {"forceend", ""}, {"setlobbyspawn", ""}, {"setingamespawn", ""},
				{"setendspawn", ""}, {"setsign", ""}, {"removesign", ""}, {"setmap", " m b"}, {"setmin", " 3"}, {"setmax", " 3"}};
		for (String[] c : commands) {
			assertHas(run("Alice /kp " + c[0]), "Please use: /kp " + c[0]);
			assertHas(run("Alice /kp " + c[0] + " zz" + c[1]), "§cThe arena§f zz §cdoesn't exists!");
			assertHas(run("Bob /kp " + c[0] + " a1" + c[1]), "You don't have the permission for this command!");
		}
		assertHas(run("console /kp forcestart a1"), "[console] §7[§3KitPvP-Brawl§7] §7This command can only be used by ingame-players!");
		assertHas(run("Alice /kp create a1"), "§cThe arena§f a1 §6already exists!");
		assertHas(run("Alice /kp create"), "Please use: /kp create <ArenaName>");
		assertHas(run("Bob /kp create b1"), "You don't have the permission for this command!");
		assertNull(ArenaManager.getManager().getArena("b1"));
		// A value of 1 is refused for both bounds, leaving the defaults of 2 and 16.
		assertHas(run("Alice /kp setmin a1 1"), "Error:§c Value must be higher than 1!");
		assertHas(run("Alice /kp setmax a1 1"), "Error:§c Value must be higher than 1!");
		Arena a1 = ArenaManager.getManager().getArena("a1");
		assertEquals("2 16", a1.getMinPlayers() + " " + a1.getMaxPlayers());
	}

	@Test
	void joinSignsFollowTheArena() {
		arena();
		run("Alice /kp setmax a1 2", "Alice give SIGN", "Alice place 3 64 3", "Alice /kp setsign a1", "Alice use 3 64 3");
		// The sign shows the count out of the maximum, then full, ingame after the 61-second
		// countdown, ending after forceend, and joinable again 21 seconds later.
		assertHas(run("sign 3 64 3"), "[§7[§3KitPvP-Brawl§7], §6a1, 0/2, §aClick to join]");
		assertHas(run("Bob use 3 64 3", "sign 3 64 3"), "joined this arena!", "1/2, §aClick to join]");
		assertHas(run("Carl use 3 64 3", "sign 3 64 3"), "2/2, §cArena is full!]");
		// Breaking a registered sign is cancelled.
		assertHas(run("Alice break 3 64 3", "wait 61", "sign 3 64 3"), "(cancelled)", "2/2, §cArena is ingame!]");
		assertHas(run("Alice /kp forceend a1", "sign 3 64 3"), "2/2, §cArena is ending!]");
		assertHas(run("wait 21", "sign 3 64 3"), "0/2, §aClick to join!]");
	}

	@Test
	void stopGivesBackInventoriesAndBlocks() {
		arena();
		// Wait 77 puts the round past the lobby and the peace phase, so Bob can place the
		// sandstone he holds in slot 6.
		run("Bob give DIAMOND_SWORD", "Bob goto 5.5 64 5.5", "Bob /kp join a1", "Carl /kp join a1", "wait 77", "Bob hold 6",
				"Bob place 21 64 21");
		assertEquals(Material.SANDSTONE, at(21, 64, 21).getBlock().getType());
		// The stop must remove the placed block and give Bob back his sword and the position he
		// had before joining.
		run("stop");
		assertEquals(Material.AIR, at(21, 64, 21).getBlock().getType());
		assertEquals(Material.DIAMOND_SWORD, player("Bob").getInventory().getItem(0).getType());
		assertEquals(at(5.5, 64, 5.5), player("Bob").getLocation());
	}
}
