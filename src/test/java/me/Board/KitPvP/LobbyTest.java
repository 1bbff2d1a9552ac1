/*
 * Checks what players meet outside the fight. This covers the /kp menu for users and ops, joining
 * and its refusals, the lobby countdown, the kit selector, leaving by command, item or quitting,
 * and what lobby players and dead spectators may not do. The tests script players through run.
 * They read Main.Player, which holds a player's phase (Lobby, Peace, Dead) and is null once he is
 * out of any arena. They also check inventories, locations, scoreboards and the arena's player
 * list. P is the prefix most plugin messages begin with.
 */
package me.Board.KitPvP;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

/** Jobs 2, 8 to 11, 19 and 20: the menu, joining, the lobby and its countdown, kits, leaving, quitting. */
class LobbyTest extends ServerTest {
	static final String P = "§7[§3KitPvP-Brawl§7] ";

	/**
	 * Shorthand for a point at height 64, the height the players stand at in these tests.
	 */
	static Location at(double x, double z) {
		return at(x, 64, z);
	}

	/** Bob carries his own things: stone in slot 3, a helmet, level 7, speed, facing west. */
	Player dressBob() {
		// Each thing set here is checked as cleared after join and as restored after leave: the
		// stone in slot 3, the helmet, level 7, the Speed effect, and the facing of yaw 90, pitch
		// 10.
		run("Bob hold 3", "Bob give STONE 5", "Bob hold 0", "Bob goto 5 64 7 90 10");
		Player b = player("Bob");
		b.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
		b.setLevel(7);
		b.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9999, 1));
		return b;
	}

	@Test
	void menuForUsersAndAdmins() {
		// An unknown subcommand prints the same menu as bare /kp, so each line is counted twice.
		// The op sees the admin menu in place of the user one.
		String out = run("connect Alice op", "connect Bob", "Bob /kp", "Bob /kp foo", "Alice /kp", "Alice /kp nope");
		assertEquals(2, count(out, "[Bob] §a/kp join <ArenaName> : Enters an arena."));
		assertEquals(2, count(out, "[Alice] §a/kp create <ArenaName>       : Creates an arena."));
		assertEquals(2, count(out, "[Alice] §a/kp forceend <ArenaName>     : Ends an arena."));
		assertFalse(out.contains("[Bob] §a/kp create") || out.contains("[Alice] §a/kp join <ArenaName> :"), out);
	}

	@Test
	void joinSavesStateAndSendsToLobby() {
		arena();
		Player b = dressBob();
		// The join message reaches the players in the arena, Bob included, with the count out of
		// the 16 maximum.
		assertHas(run("Bob /kp join a1"), "[Bob] §f§7> " + P + "§6Bob §7joined this arena! §7(§a1§7/§a16§7)");
		PlayerInventory inv = b.getInventory();
		assertEquals(at(10.5, 10.5), b.getLocation());
		// Join empties the inventory, armour, level and effects, then puts the kit menu in slot 0
		// and the leave arrow in slot 8.
		assertTrue(("" + inv.getItem(0)).startsWith("CHEST x1 {name=§6Kit-Menü"), "" + inv.getItem(0));
		assertTrue(("" + inv.getItem(8)).startsWith("ARROW x1 {name=§5Leave"), "" + inv.getItem(8));
		assertNull(inv.getItem(3));
		assertNull(inv.getArmorContents()[3]);
		assertEquals("0 []", b.getLevel() + " " + b.getActivePotionEffects());
		assertEquals("Lobby", Main.Player.get("Bob"));
		assertHas(run("Carl /kp join a1"), "[Bob] §f§7> " + P + "§6Carl §7joined this arena! §7(§a2§7/§a16§7)");
	}

	@Test
	void joinRefusals() {
		arena();
		// a2 exists but stays empty, and a1's maximum of 2 is filled by Bob and Carl.
		run("connect Dave", "Alice /kp create a2", "Alice /kp setmax a1 2");
		assertHas(run("Bob /kp join zz"), "[Bob] " + P + "§cThe arena you are looking for could not be found!");
		run("Bob /kp join a1", "Carl /kp join a1");
		assertHas(run("Dave /kp join a1"), "[Dave] " + P + "§cThe arena you are looking for is currently full!");
		assertHas(run("Bob /kp join a2"), "[Bob] " + P + "§cYou are already joined another arena!");
		// Once the round is running, a higher maximum does not help, because the refusal is now
		// that the game has started.
		run("wait 61", "Alice /kp setmax a1 3");
		assertHas(run("Dave /kp join a1"), "[Dave] " + P + "§cThe game in the arena you are looking for has already started!");
		assertEquals(Arrays.asList("Bob", "Carl"), ArenaManager.getManager().getArena("a1").getPlayers());
		assertTrue(ArenaManager.getManager().getArena("a2").getPlayers().isEmpty());
		// Dave, refused twice, has no phase and is still at spawn.
		assertNull(Main.Player.get("Dave"));
		assertEquals(at(0.5, 0.5), player("Dave").getLocation());
	}

	@Test
	void lobbyCountdownStartsTheRound() {
		arena();
		run("Alice /kp setmap a1 Castle Ann", "Bob /kp join a1");
		// One player is below the default minimum of 2, so no countdown runs.
		assertFalse(run("wait 5").contains("until the game starts"));
		// Carl's join starts a1's countdown. a2 starts its own 20 seconds later, and the 26-second
		// wait brings a1 past its 15-second mark, when the map and builder are sent.
		String out = run("Carl /kp join a1", "wait 20", "connect Dave", "connect Eve", "Alice /kp create a2", "Dave /kp join a2", "Eve /kp join a2", "wait 26");
		String c = "[Carl] §f§7> [§3KitPvP-Brawl§7] ";
		// The 60-second message is sent once, not every second.
		assertEquals(1, count(out, c + "§a60 seconds"));
		assertHas(out, "[Dave] §f§7> [§3KitPvP-Brawl§7] §a60 seconds");
		assertHas(out, c + "§a60 seconds §7until the game starts!", c + "§a30 seconds", c + "§a15 seconds", c + "§7Map:§6 Castle",
				c + "§7Builder:§6 Ann", "[Bob] §f§7> [§3KitPvP-Brawl§7] §7Map:§6 Castle");
		// The player's level shows the countdown, 15 at this point.
		assertEquals(15, player("Bob").getLevel());
		assertHas(run("wait 14"), c + "§a1 second §7until");
		assertEquals("Lobby", Main.Player.get("Bob"));
		run("wait 1");
		assertEquals("Peace Peace", Main.Player.get("Bob") + " " + Main.Player.get("Carl"));
		assertEquals(at(20.5, 20.5), player("Carl").getLocation());
		// a2 started 20 seconds later, so when a1 begins, Dave is still in the lobby with 20
		// seconds to go.
		assertEquals("Lobby 20", Main.Player.get("Dave") + " " + player("Dave").getLevel());
		run("wait 20");
		assertEquals("Peace", Main.Player.get("Dave"));
	}

	@Test
	void countdownCancelledBelowMinimumThenRestarts() {
		arena();
		run("Bob /kp join a1", "Carl /kp join a1", "wait 10");
		// Dropping below the minimum of 2 cancels the countdown, which stays off until Carl
		// rejoins and then starts again at 60.
		assertHas(run("Carl /kp leave", "wait 1"), "[Bob] §f§6The countdown has been §ccanceled §6. There are not enough players in the lobby!");
		assertFalse(run("wait 60").contains("until the game starts"));
		assertEquals("Lobby", Main.Player.get("Bob"));
		assertHas(run("Carl /kp join a1", "wait 1"), "[Bob] §f§7> [§3KitPvP-Brawl§7] §a60 seconds");
		run("wait 60");
		assertEquals("Peace", Main.Player.get("Bob"));
	}

	@Test
	void kitSelectorChosenRandomAndNoKit() {
		arena();
		run("connect Dave", "Bob /kp join a1", "Carl /kp join a1", "Dave /kp join a1");
		// Using the held chest opens the selector, Main.Kits, which holds the eight kits and then
		// Random in slot 8.
		assertHas(run("Bob use"), "(Bob opens Kit-Selector)");
		String[] names = {"§aGolem", "§aGuardian", "§aBlaze", "§aZombie", "§aSpider", "§aHerobrine", "§aCreeper", "§aSkeleton", "§cRandom"};
		for (int i = 0; i < 9; i++) {
			assertTrue(("" + Main.Kits.getItem(i)).contains("name=" + names[i] + ","), "" + Main.Kits.getItem(i));
		}
		// The pick is cancelled, so nothing is taken from the selector, and the choice waits in
		// Main.PrePlayerKits until the round starts.
		String out = run("Bob pick 2");
		assertHas(out, "[Bob] §6You've selected the §aBlaze §6kit!", "(Bob closes Kit-Selector)", "(cancelled)");
		assertFalse(out.contains("takes"), out);
		Set<String> kits = new HashSet<>(Arrays.asList("Golem", "Guardian", "Blaze", "Zombie", "Spider", "Herobrine", "Creeper", "Skeleton"));
		Set<String> seen = new HashSet<>();
		// Random stores one of the eight kits on each draw, and 40 draws must give more than one
		// kit.
		for (int i = 0; i < 40; i++) {
			assertHas(run("Dave use", "Dave pick 8"), "[Dave] §6You've selected the §arandom §6kit!");
			assertTrue(kits.contains(Main.PrePlayerKits.get("Dave")), Main.PrePlayerKits.get("Dave"));
			seen.add(Main.PrePlayerKits.get("Dave"));
		}
		assertTrue(seen.size() > 1, "random always gave " + seen);
		String random = Main.PrePlayerKits.get("Dave");
		// At round start the choices move to Main.PlayerKits. Carl, who chose nothing, gets
		// Zombie, whose items and chestplate are checked next to Blaze's.
		run("wait 61");
		assertEquals("Blaze " + random + " Zombie", Main.PlayerKits.get("Bob") + " " + Main.PlayerKits.get("Dave") + " " + Main.PlayerKits.get("Carl"));
		PlayerInventory bob = player("Bob").getInventory(), carl = player("Carl").getInventory();
		assertEquals(Material.BLAZE_ROD, bob.getItem(2).getType());
		assertEquals(Material.FIREBALL, bob.getItem(3).getType());
		assertEquals(Material.ROTTEN_FLESH, carl.getItem(2).getType());
		assertEquals(Material.DIAMOND_BARDING, carl.getItem(3).getType());
		assertEquals(Material.LEATHER_CHESTPLATE, carl.getArmorContents()[2].getType());
	}

	@Test
	void leaveGivesEverythingBack() {
		arena();
		run("Alice give SIGN", "Alice place 3 64 3", "Alice /kp setsign a1", "Alice use 3 64 3");
		Player b = dressBob();
		// The scoreboard Bob had before joining must be the very same object after he leaves.
		Scoreboard board = b.getScoreboard();
		run("Bob /kp join a1", "Carl /kp join a1");
		String out = run("Bob /kp leave", "sign 3 64 3", "show Bob", "show Carl");
		// After leaving, Bob's own view has no sidebar and hides no one, while Carl, still in a1,
		// cannot see Alice or Bob. The sign drops to 1/16.
		assertHas(out, "[Bob] " + P + "You left this arena!", "[Carl] §f" + P + "Player§6 Bob §7left the arena!", "a1, 1/16, ",
				"sidebar [], cannot see []", "cannot see [Alice, Bob]");
		PlayerInventory inv = b.getInventory();
		assertEquals(new Location(Bukkit.getWorld("world"), 5, 64, 7, 90, 10), b.getLocation());
		assertEquals(new ItemStack(Material.STONE, 5), inv.getItem(3));
		assertNull(inv.getItem(0));
		assertNull(inv.getItem(8));
		assertEquals(Material.LEATHER_HELMET, inv.getArmorContents()[3].getType());
		assertEquals(7, b.getLevel());
		assertSame(board, b.getScoreboard());
		assertEquals(PotionEffectType.SPEED, b.getActivePotionEffects().iterator().next().getType());
		assertNull(Main.Player.get("Bob"));
		// The leave arrow in slot 8 works like /kp leave. With a1 empty, the sign is joinable
		// again, and Carl, who set nothing before joining, goes to spawn.
		assertHas(run("Carl hold 8", "Carl use", "sign 3 64 3"), "[Carl] " + P + "You left this arena!", "a1, 0/16, §aClick to join");
		assertTrue(ArenaManager.getManager().getArena("a1").getPlayers().isEmpty());
		assertEquals(at(0.5, 0.5), player("Carl").getLocation());
	}

	@Test
	void leavingMidRoundLeavesTheOthersFighting() {
		arena();
		run("Alice give SIGN", "Alice place 3 64 3", "Alice /kp setsign a1", "Alice use 3 64 3", "connect Dave", "connect Eve",
				"Alice /kp setmin a1 5");
		// Five players join with a minimum of 5. Eve leaves during peace, and the round goes on
		// with four.
		run("Alice /kp join a1", "Bob /kp join a1", "Carl /kp join a1", "Dave /kp join a1", "Eve /kp join a1", "wait 63", "Eve /kp leave");
		assertEquals("Peace", Main.Player.get("Bob"));
		String side = "sidebar [§7[§3KitPvP-Brawl§7], §7Players remaining:, ";
		// Dave leaves just before the fight starts, and the remaining players' sidebar counts 3
		// and lists them.
		assertHas(run("wait 14", "Dave /kp leave", "show Bob", "show Dave"), side + "3, §3----------------, Alice, Bob, Carl]", "sidebar [], cannot see []");
		assertHas(run("wait 1"), "[Bob] §f§7> [§3KitPvP-Brawl§7] §6600 seconds §7until the game ends!");
		// Carl, killed by the 100-damage hit, drops off the sidebar. Leaving with the arrow then
		// takes him off a1's list, while the sign still says ingame.
		assertHas(run("Bob hit Carl 100", "show Bob"), side + "2, §3----------------, Alice, Bob]");
		assertHas(run("Carl hold 8", "Carl use", "sign 3 64 3"), "[Carl] " + P + "You left this arena!", "§cArena is ingame!]");
		assertEquals(Arrays.asList("Alice", "Bob"), ArenaManager.getManager().getArena("a1").getPlayers());
	}

	@Test
	void lobbyAndSpectatorRules() {
		arena();
		run("connect Dave", "connect Eve", "Bob /kp join a1", "Carl /kp join a1", "Dave /kp join a1");
		// Each action must be cancelled twice: first while Bob is in the lobby, then while he is a
		// dead spectator.
		String[] acts = {"Carl hit Bob 3", "Bob hit Eve 3", "Bob fall 3", "Bob hunger", "Bob drop", "Bob pickup STONE", "Bob pick 3", "Bob place 40 64 40"};
		for (String state : new String[] {"Lobby", "Dead"}) {
			assertEquals(state, Main.Player.get("Bob"));
			run("Bob hold 2", "Bob give SANDSTONE");
			for (String a : acts) {
				assertHas(run(a), "(cancelled)");
			}
			assertHas(run("Bob xp 5"), "(Bob gains 0 xp)");
			Player b = player("Bob");
			// Full health and food, the sandstone still in slot 2, and nothing at 40 64 40 show
			// that none of the actions took effect.
			assertEquals("20.0 20 SANDSTONE", b.getHealth() + " " + b.getFoodLevel() + " " + b.getInventory().getItem(2).getType());
			assertEquals(Material.AIR, b.getWorld().getBlockAt(at(40, 40)).getType());
			// Moving 77 seconds into the round and letting Carl kill Bob sets up the Dead pass.
			run("wait 77", "Carl hit Bob 100");
		}
	}

	@Test
	void quitLeavesTheArena() {
		arena();
		run("Bob /kp join a1", "Carl /kp join a1", "wait 5");
		// Quitting counts as leaving: Carl is told, and the countdown, now down to one player, is
		// cancelled.
		assertHas(run("Bob quit", "wait 1"), "[Carl] §f" + P + "Player§6 Bob §7left the arena!", "[Carl] §f§6The countdown has been §ccanceled");
		assertEquals(Arrays.asList("Carl"), ArenaManager.getManager().getArena("a1").getPlayers());
		assertNull(Main.Player.get("Bob"));
		run("connect Bob", "Bob /kp join a1", "wait 77");
		// Carl quitting during the fight leaves Bob alone, so Bob wins and stays in a1 in the
		// Lobby phase.
		assertHas(run("Carl quit"), "[Bob] " + P + "§6   Bob §6won the game!");
		assertEquals("Lobby", Main.Player.get("Bob"));
		assertEquals(Arrays.asList("Bob"), ArenaManager.getManager().getArena("a1").getPlayers());
	}
}
