package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 3 to 7 and 21: loading, creating and setting up arenas, join signs, stopping. */
class ArenaSetupTest extends ServerTest {

	@Test
	void arenaAndSignsSurviveARestart() throws Exception {
		arena();
		run("Alice /kp setmap a1 Castle Bob", "Alice /kp setmin a1 3", "Alice /kp setmax a1 4", "Alice give SIGN 2",
				"Alice place 3 64 3", "Alice place 5 64 3", "Alice /kp setsign a1", "Alice use 3 64 3", "Alice /kp setsign a1",
				"Alice use 5 64 3", "Alice /kp removesign a1", "Alice use 5 64 3", "stop");
		host = boot();
		String out = run("connect Bob", "sign 3 64 3", "sign 5 64 3", "Bob use 5 64 3", "Bob use 3 64 3");
		assertHas(out, "0/4, §aClick to join!]", "[, , , ]", "joined this arena! §7(§a1§7/§a4§7)");
		assertEquals(new Location(Bukkit.getWorld("world"), 10.5, 64, 10.5), player("Bob").getLocation());
		Arena a1 = ArenaManager.getManager().getArena("a1");
		assertEquals(new Location(Bukkit.getWorld("world"), 20.5, 64, 20.5), a1.getStartLocation());
		assertEquals(new Location(Bukkit.getWorld("world"), 30.5, 64, 30.5), a1.getEndLocation());
		assertEquals("Castle Bob 3 4", a1.getMap() + " " + a1.getBuilder() + " " + a1.getMinPlayers() + " " + a1.getMaxPlayers());
	}
}
