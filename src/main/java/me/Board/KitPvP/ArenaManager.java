/*
 * Runs the arena life cycle through one shared instance: finding arenas, letting players join and
 * leave, starting and ending rounds, and saving arena setup to plugins/KitPvP/Arenen/Arena.yml.
 * Each player's phase is a string in the shared map Main.Player ("Lobby", "Peace", "Ingame" or
 * "Dead"), and every join sign listed in Main.signLocations is rewritten as players come, go or a
 * round changes state. addPlayers starts the lobby countdown through CountdownManager when the
 * minimum is reached; startArena then sends players to the start point and begins the peace phase,
 * and endArena sends them to the end point, puts back blocks recorded in Main.changedblocks and
 * starts the end phase. removePlayer calls endArena when at most one fighter is left in a running
 * round.
 */
package me.Board.KitPvP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArenaManager {

	/**
	 * Created eagerly when the class loads, so getManager never returns null.
	 */
	private static ArenaManager am = new ArenaManager();

	public static ArenaManager getManager() {
		return am;
	}

	/**
	 * Linear, case-sensitive scan of every registered arena; returns null when no name matches.
	 */
	public Arena getArena(String name) {
		for (Arena a : Arena.arenaObjects) {
			if (a.getName().equals(name)) {
				return a;
			}
		}
		return null;
	}

	public void addPlayers(Player player, String arenaName) {
		// Checks run in this order, and each failure sends the player one red message and changes
		// nothing; a missing join location makes the method return with no message at all.
		if (!Main.Player.containsKey(player.getName())) {
			if (getArena(arenaName) != null) {
				Arena arena = getArena(arenaName);
				if (!arena.isFull()) {
					if (arena.isInGame() == false) {
						if (!arena.getPlayers().contains(player.getName())) {
							if (arena.getJoinLocation() != null) {

								// Inventory and player state are saved before the teleport and the
								// lobby inventory overwrite them, so that removePlayer can put the
								// inventory back.
								InventoryManager.saveInventory(player);
								PlayerManager.savePlayer(player);
								player.teleport(arena.getJoinLocation());
								// The joiner stops seeing everyone outside this arena; the next
								// loop lets current members see the joiner, which is why the
								// joiner's name is added to the list only after both loops.
								for (Player x : Bukkit.getOnlinePlayers()) {
									if (!arena.getPlayers().contains(x.getName())) {
										player.hidePlayer(x);

									}
								}
								for (String pnames : arena.getPlayers()) {
									Player y = Bukkit.getPlayer(pnames);
									y.showPlayer(player);
								}
								InventoryManager.setLobbyInv(player);

								arena.getPlayers().add(player.getName());
								Main.Player.put(player.getName(), "Lobby");
								player.sendMessage(Main.prefix + "§6Please enable all particles in our settings. Thanks.");
								arena.sendMessage("§7> " + Main.prefix + "§6" + player.getName() + " §7joined this arena! §7(§a" + arena.getPlayers().size() + "§7/§a" + arena.getMaxPlayers() + "§7)");
								// Equality means the countdown starts exactly when the count
								// reaches the minimum, e.g. with minPlayers 2 on the second join;
								// later joins do not match, and the flag check keeps a running
								// countdown from starting twice.
								if (arena.getPlayers().size() == arena.getMinPlayers()) {
									if (!arena.runningCountdownLobby()) {
										this.startLobby(arena);
									}
								}
								for (Map.Entry<Location, String> e : Main.signLocations.entrySet()) {
									String arenaname = e.getValue();
									Location l = e.getKey();
									if (arenaname.equals(arenaName)) {
										// The cast throws a ClassCastException if the block at a
										// stored location is no longer a sign.
										Sign s = (Sign) l.getBlock().getState();
										// Line index 2 is the sign's third line and shows the
										// count, e.g. "3/8"; the full notice goes on the fourth
										// line.
										s.setLine(2, arena.getPlayers().size() + "/" + arena.getMaxPlayers());
										if (arena.isFull()) {
											s.setLine(3, "§cArena is full!");
										}
										s.update();
									}
								}
							}
						} else {
							player.sendMessage(Main.prefix + ChatColor.RED + "You already joined this arena!");
						}
					} else {
						player.sendMessage(Main.prefix + ChatColor.RED + "The game in the arena you are looking for has already started!");
					}
				} else {
					player.sendMessage(Main.prefix + ChatColor.RED + "The arena you are looking for is currently full!");
				}
			} else {
				player.sendMessage(Main.prefix + ChatColor.RED + "The arena you are looking for could not be found!");
			}
		} else {
			player.sendMessage(Main.prefix + ChatColor.RED + "You are already joined another arena!");
		}
	}

	/**
	 * Static and case-insensitive, unlike getArena; returns the first arena holding the name, or
	 * null when the player is in none.
	 */
	public static Arena get(Player player) {
		for (Arena a : Arena.arenaObjects) {
			for (String s : a.getPlayers()) {
				if (player.getName().equalsIgnoreCase(s)) {
					return a;
				}
			}
		}
		return null;
	}

	public void removePlayer(Player player) {
		// The player must be in an arena, because the result is used without a null check further
		// down.
		Arena arena = get(player);
		player.getInventory().clear();
		InventoryManager.restoreInventory(player);
		player.sendMessage(Main.prefix + "You left this arena!");
		// Records, before the player is taken out, whether they were in a round with others; only
		// then is the scoreboard refreshed at the end.
		boolean b = false;
		if (PlayerManager.isIngame(player)) {
			if (arena.getPlayers().size() > 1) {
				b = true;
			}
		}
		if (Main.Player.containsKey(player.getName())) {
			// Dead players were hidden from their arena mates, so they are shown again before
			// their status entry is dropped.
			if (Main.Player.get(player.getName()).equals("Dead")) {
				for (String name : arena.getPlayers()) {
					Bukkit.getPlayer(name).showPlayer(player);
				}
			}

			Main.Player.remove(player.getName());
		}
		if (Main.ReloadItems.containsKey(player.getName())) {
			Main.ReloadItems.remove(player.getName());
		}
		if (Main.forcefields.containsKey(player.getName())) {
			Main.forcefields.remove(player.getName());
		}
		if (Main.PrePlayerKits.containsKey(player.getName())) {
			Main.PrePlayerKits.remove(player.getName());
		}
		PlayerManager.removeLoadingBar(player);
		if (Main.PlayerKits.containsKey(player.getName())) {
			Main.PlayerKits.remove(player.getName());
		}
		// The name leaves the list before the sign update and visibility loops, so counts and
		// loops below exclude the leaver.
		arena.getPlayers().remove(player.getName());
		player.setFallDistance(0F);
		for (Map.Entry<Location, String> e : Main.signLocations.entrySet()) {
			String arenaname = e.getValue();
			Location l = e.getKey();
			if (arena.getName().equals(arenaname)) {
				Sign s = (Sign) l.getBlock().getState();
				s.setLine(2, arena.getPlayers().size() + "/" + arena.getMaxPlayers());
				// The join prompt comes back only while the arena has room and no round is
				// running.
				if (!arena.isFull() && !arena.isInGame()) {
					s.setLine(3, "§aClick to join!");
				}
				s.update();
			}
		}
		// Undoes the hiding done on join: the leaver sees again everyone outside the arena, while
		// the remaining members stop seeing the leaver in the loop below.
		for (Player x : Bukkit.getOnlinePlayers()) {
			if (!arena.getPlayers().contains(x.getName())) {
				player.showPlayer(x);
			}
		}
		// Removes from the world every entity that Main.entityfighter links to this player; the
		// map entries themselves stay.
		for (Map.Entry<Entity, Player> e : Main.entityfighter.entrySet()) {
			Entity x = e.getKey();
			Player p = e.getValue();
			if (p.equals(player)) {
				x.remove();
			}
		}
		for (String pnames : arena.getPlayers()) {
			Player y = Bukkit.getPlayer(pnames);
			y.hidePlayer(player);
		}
		if (b) {
			ScoreboardHandler.updateScoreboard(arena);
		}

		// Counts the remaining players whose status is "Ingame" or "Peace". Every remaining name
		// needs an entry in Main.Player, or get returns null.
		int i = 0;
		for (String pname : arena.getPlayers()) {
			if (Main.Player.get(pname).equals("Ingame") || Main.Player.get(pname).equals("Peace")) {
				i++;
			}
		}
		// One or zero fighters left ends the round, unless its end phase already runs. The leave
		// message is sent in both branches.
		if (i <= 1 && arena.isInGame() && !arena.runningCountdownEnd()) {
			MessageManager.getInstance().sendInGamePlayersMessage(Main.prefix + "Player§6 " + player.getName() + " §7left the arena!", arena);

			ArenaManager.getManager().endArena(arena.getName());
		} else {
			MessageManager.getInstance().sendInGamePlayersMessage(Main.prefix + "Player§6 " + player.getName() + " §7left the arena!", arena);
		}
	}

	public void startArena(String arenaName) {
		// An unknown name does nothing. A fresh, empty block map per arena is stored before play
		// so changes during the round can be recorded and undone by endArena.
		if (getArena(arenaName) != null) {
			Arena arena = getArena(arenaName);
			arena.setInGame(true);
			Location loc = arena.getStartLocation();
			HashMap<Location, BlockState> h = new HashMap<Location, BlockState>();
			Main.changedblocks.put(arenaName, h);
			for (String p : arena.getPlayers()) {
				Player player = Bukkit.getPlayer(p);
				player.teleport(loc);
				player.setLevel(0);
				for (PotionEffect effect : player.getActivePotionEffects()) {
					player.removePotionEffect(effect.getType());
				}
				// Speed lasts 300 ticks, 15 seconds at the server's usual 20 ticks per second.
				player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 5));
				player.getInventory().clear();
				Main.Player.put(p, "Peace");
				player.getInventory().clear();
				player.setHealthScale(40);
				player.setHealth(20);
				// A kit picked in the lobby becomes the active kit and its pending entry is
				// removed; players with no pick get an empty string, so every player in the round
				// has a PlayerKits entry.
				if (Main.PrePlayerKits.containsKey(p)) {
					Main.PlayerKits.put(p, Main.PrePlayerKits.get(p));
					Main.PrePlayerKits.remove(p);
				} else {
					Main.PlayerKits.put(p, "");
				}
				player.setFallDistance(0F);
				InventoryManager.setKitInv(player);
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 300, 100));
			}
			// The peace countdown runs for Main.secondsPeace before the scoreboard is drawn for
			// the new round.
			CountdownManager.startPeace(Main.secondsPeace, arena);
			ScoreboardHandler.updateScoreboard(arena);
			for (Map.Entry<Location, String> e : Main.signLocations.entrySet()) {
				String arenaname = e.getValue();
				Location l = e.getKey();
				if (arena.getName().equals(arenaname)) {
					Sign s = (Sign) l.getBlock().getState();
					s.setLine(3, "§cArena is ingame!");
					s.update();
				}
			}
		}
	}

	public void startLobby(Arena arena) {
		// Lobby countdown length comes from Main.secondsCount.
		CountdownManager.startGame(Main.secondsCount, arena);
	}

	public void endArena(String arenaName) throws NullPointerException, ConcurrentModificationException {
		if (getArena(arenaName) != null) {
			Arena arena = getArena(arenaName);
			// The arena's scheduled task is cancelled first, so no countdown fires while players
			// are being moved out.
			CountdownManager.cancelTask(arena);
			arena.setInGame(true);
			Location loc = arena.getEndLocation();
			ArrayList<String> ingamePlayers = new ArrayList<String>();
			// This collects this arena's "Ingame" players. A win message is sent only when exactly
			// one is left.
			for (String name : arena.getPlayers()) {
				String status = Main.Player.get(name);
				if (status.equals("Ingame")) {
					ingamePlayers.add(name);
				}
			}
			if(ingamePlayers.size() == 1) {
				for(String s : ingamePlayers) {
					MessageManager.getInstance().sendWinMessage(s, arena);
				}
			}
			for (Map.Entry<Location, String> e : Main.signLocations.entrySet()) {

				String arenaname = e.getValue();
				Location l = e.getKey();
				if (arena.getName().equals(arenaname)) {
					Sign s = (Sign) l.getBlock().getState();
					s.setLine(3, "§cArena is ending!");
					// The "ending" text is overwritten with the join prompt when the arena has no
					// players left.
					if(arena.getPlayers().size() == 0) {
						s.setLine(3, "§aClick to join!");
					}
					s.update();
				}
			}
			for (String pname : arena.getPlayers()) {
				Player player = Bukkit.getPlayer(pname);
				PlayerManager.removeLoadingBar(Bukkit.getPlayer(pname));
				ScoreboardHandler.removeScoreboard(player);
				for (PotionEffect effect : player.getActivePotionEffects()) {
					player.removePotionEffect(effect.getType());
				}
				// Dead players lose flight and become visible to the other arena players again
				// before the teleport.
				if (Main.Player.get(pname).equals("Dead")) {
					player.setAllowFlight(false);
					for (String name : arena.getPlayers()) {
						Player n = Bukkit.getPlayer(name);
						n.showPlayer(player);
					}
				}
				player.teleport(loc);
				InventoryManager.setEndLobbyInv(player);
				// Every player goes back to "Lobby" but stays in the arena's player list.
				Main.Player.put(pname, "Lobby");
			}
			// restore every block changed during the round
			for (Map.Entry<Location, BlockState> e : Main.changedblocks.get(arenaName).entrySet()) {
				// Each stored state is the block as it was before the round changed it; its type
				// and legacy data byte are written back. The map must exist, which startArena
				// ensures for this arena name.
				Location l = e.getKey();
				BlockState b = e.getValue();
				l.getBlock().setType(b.getType());
				l.getBlock().setData(b.getData().getData());
			}
			// The map is emptied but kept under the arena name.
			Main.changedblocks.get(arenaName).clear();
			CountdownManager.startEndPhase(Main.secondsEnd, arena);
		}
	}

	public void loadArenas() {
		// Each key under "arenas" becomes one Arena; a missing count reads as 0, and every listed
		// sign is registered and reset to "0/max" with the join prompt.
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas") != null) {
			Iterator<String> iterator = fc.getConfigurationSection("arenas").getKeys(false).iterator();
			while (iterator.hasNext()) {
				String keys = iterator.next();
				String path = "arenas." + keys + ".";
				Location endLocation = LocationSerialiser.getEndLoc(fc, keys);
				Location joinLocation = LocationSerialiser.getJoinLoc(fc, keys);
				Location startLocation = LocationSerialiser.getStartLoc(fc, keys);
				int maxPlayers = fc.getInt(path + "maxPlayers");
				int minPlayers = fc.getInt(path + "minPlayers");
				String Map = fc.getString(path + "MapName");
				String Builder = fc.getString(path + "Builder");
				List<String> a = fc.getStringList(path + "signlocations");
				// Signs are registered before the Arena object exists, keyed to the arena name.
				if (a.size() > 0) {
					for (String s : a) {
						Location loc = LocationSerialiser.stringToLocationEntity(s);
						Main.signLocations.put(loc, keys);
						Sign sign = (Sign) loc.getBlock().getState();
						sign.setLine(2, "0/" + maxPlayers);
						sign.setLine(3, "§aClick to join!");
						sign.update();
					}
				}
				new Arena(keys, joinLocation, startLocation, endLocation, maxPlayers, minPlayers, Map, Builder);

			}
		}

	}

	public void createArena(String arenaName, Location joinLocation, Location startLocation, Location endLocation, int maxPlayers, int minPlayers, String Map, String Builder) throws IOException {
		// The Arena is registered before the file is written, so it exists in memory even if save
		// throws an IOException.
		new Arena(arenaName, joinLocation, startLocation, endLocation, maxPlayers, minPlayers, Map, Builder);
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		// Clearing the section first drops every stored key for that name, including any sign
		// locations, before the new values are written.
		fc.set("arenas." + arenaName, null);
		String path = "arenas." + arenaName + ".";
		LocationSerialiser.saveJoinLocation(joinLocation, fc, arenaName);
		LocationSerialiser.saveStartLocation(startLocation, fc, arenaName);
		LocationSerialiser.saveEndLocation(endLocation, fc, arenaName);
		fc.set(path + "maxPlayers", maxPlayers);
		fc.set(path + "minPlayers", minPlayers);
		fc.set(path + "MapName", Map);
		fc.set(path + "Builder", Builder);
		fc.save(arenafile);
	}

	/**
	 * This and the setters below change the named Arena at once, and the file only for an existing
	 * section.
	 */
	public void setLobby(String arenaname, Location loc) {
		// Memory is updated even when the file has no section for this arena; a name with no Arena
		// fails here with a NullPointerException.
		getArena(arenaname).setJoinLocation(loc);
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			LocationSerialiser.saveJoinLocation(loc, fc, arenaname);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setSpawn(String arenaname, Location loc) {
		getArena(arenaname).setStartLocation(loc);
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			LocationSerialiser.saveStartLocation(loc, fc, arenaname);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setEndSpawn(String arenaname, Location loc) {
		getArena(arenaname).setEndLocation(loc);
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			LocationSerialiser.saveEndLocation(loc, fc, arenaname);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setMap(String arenaname, String Map, String Builder) {
		getArena(arenaname).setMap(Map);
		getArena(arenaname).setBuilder(Builder);
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			String path = "arenas." + arenaname + ".";
			fc.set(path + "MapName", Map);
			fc.set(path + "Builder", Builder);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setMinPlayers(String arenaname, String playernumberString) {
		// Integer.parseInt throws a NumberFormatException for text such as "abc" before anything
		// changes; the string is parsed again for the file.
		getArena(arenaname).setMinPlayers(Integer.parseInt(playernumberString));
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			String path = "arenas." + arenaname + ".";
			int playernumber = Integer.parseInt(playernumberString);
			fc.set(path + "minPlayers", playernumber);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public void setMaxPlayers(String arenaname, String playernumberString) {
		
		// Same parsing rule as setMinPlayers: non-numeric input throws before the arena or file
		// changes.
		getArena(arenaname).setMaxPlayers(Integer.parseInt(playernumberString));
		File arenafile = new File("plugins/KitPvP/Arenen/Arena.yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(arenafile);
		if (fc.getString("arenas." + arenaname) != null) {
			String path = "arenas." + arenaname + ".";
			int playernumber = Integer.parseInt(playernumberString);
			fc.set(path + "maxPlayers", playernumber);
			try {
				fc.save(arenafile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
