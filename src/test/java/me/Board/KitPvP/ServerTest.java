package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import host.Host;

/**
 * Runs the plug-in on the stand-in server as its console host does: each test starts on an empty
 * server folder, plays the players' actions and reads what they were sent.
 */
abstract class ServerTest {
	private static final PrintStream CONSOLE = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Host host;

	@BeforeEach
	void start() throws Exception {
		delete(new File("plugins"));
		new File("world.yml").delete();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		host = boot();
	}

	@AfterEach
	void noErrors() {
		System.setOut(CONSOLE);
		assertEquals(0, host.errors, "the plug-in threw into the server");
	}

	/** A new server on the same folder, as after a restart: the plug-in's static state is new. */
	Host boot() throws Exception {
		for (Class<?> c : new Class<?>[] {Main.class, Arena.class, InventoryManager.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && (Map.class.isAssignableFrom(f.getType()) || Collection.class.isAssignableFrom(f.getType()))) {
					f.setAccessible(true);
					Object value = f.get(null);
					if (value instanceof Map) {
						((Map<?, ?>) value).clear();
					} else {
						((Collection<?>) value).clear();
					}
				}
			}
		}
		return new Host();
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}

	/** Plays the actions and returns what the server printed meanwhile. */
	String run(String... actions) {
		int from = out.size();
		for (String action : actions) {
			host.exec(action);
		}
		byte[] all = out.toByteArray();
		return new String(all, from, all.length - from, StandardCharsets.UTF_8);
	}

	static Location at(double x, double y, double z) {
		return new Location(Bukkit.getWorld("world"), x, y, z);
	}

	static int count(String out, String part) {
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	Player player(String name) {
		return host.player(name);
	}

	static void assertHas(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), "expected \"" + part + "\" in:\n" + output);
		}
	}

	/**
	 * Admin Alice creates arena a1 at the spawn point and sets its lobby at 10 64 10, its arena at
	 * 20 64 20 and its end lobby at 30 64 30; Bob and Carl are online.
	 */
	String arena() {
		return run("connect Alice op", "connect Bob", "connect Carl", "Alice /kp create a1", "Alice goto 10.5 64 10.5",
				"Alice /kp setlobbyspawn a1", "Alice goto 20.5 64 20.5", "Alice /kp setingamespawn a1", "Alice goto 30.5 64 30.5",
				"Alice /kp setendspawn a1", "Alice goto 0.5 64 0.5");
	}

	/** Bob and Carl join a1 and wait out the lobby countdown: the peace phase has begun. */
	String round() {
		arena();
		return run("Bob /kp join a1", "Carl /kp join a1", "wait 61");
	}
}
