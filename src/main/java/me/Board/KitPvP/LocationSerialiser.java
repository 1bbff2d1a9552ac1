/*
 * Turns Bukkit locations into strings kept in a FileConfiguration and parses them back. Each save
 * method writes the key that its matching getter reads, so the pairs must keep the same path.
 * saveSignLocations works differently: it builds each arena's sign list from Main.signLocations
 * and then writes the file itself. Parsing expects the six fields in exactly the order
 * locationToString writes them.
 */
package me.Board.KitPvP;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Keeps locations in the arena file as one string each, "world;x;y;z;yaw;pitch", under
 * arenas.<arena>. The save methods only set the value; the caller saves the file, except for
 * saveSignLocations.
 */
public class LocationSerialiser {

	public static void saveJoinLocation(Location loc, FileConfiguration fc, String arenaname) {
		fc.set("arenas." + arenaname + ".joinLocation", locationToString(loc));
	}

	public static void saveStartLocation(Location loc, FileConfiguration fc, String arenaname) {
		fc.set("arenas." + arenaname + ".startLocation", locationToString(loc));
	}

	public static void saveEndLocation(Location loc, FileConfiguration fc, String arenaname) {
		fc.set("arenas." + arenaname + ".endLocation", locationToString(loc));
	}

	/**
	 * A missing key makes getString return null, and stringToLocationEntity cannot split null.
	 */
	public static Location getJoinLoc(FileConfiguration fc, String arenaname) {
		return stringToLocationEntity(fc.getString("arenas." + arenaname + ".joinLocation"));
	}

	public static Location getStartLoc(FileConfiguration fc, String arenaname) {
		return stringToLocationEntity(fc.getString("arenas." + arenaname + ".startLocation"));
	}

	public static Location getEndLoc(FileConfiguration fc, String arenaname) {
		return stringToLocationEntity(fc.getString("arenas." + arenaname + ".endLocation"));
	}

	/**
	 * Writes every arena's join signs, an empty list where it has none, and saves the arena file.
	 */
	public static void saveSignLocations(FileConfiguration fc) {
		// Without an arenas entry there is nothing to loop over, and the file is not saved either.
		if (fc.getString("arenas") != null) {
			for (String arenaname : fc.getConfigurationSection("arenas").getKeys(false)) {
				ArrayList<String> signs = new ArrayList<String>();
				// Main.signLocations maps each sign's location to its arena's name, so each arena
				// scans every entry for its own. The new list replaces any earlier one, which
				// drops removed signs from the file.
				for (Map.Entry<Location, String> e : Main.signLocations.entrySet()) {
					if (e.getValue().equals(arenaname)) {
						signs.add(locationToString(e.getKey()));
					}
				}
				fc.set("arenas." + arenaname + ".signlocations", signs);
			}
			try {
				// The relative path is resolved against the server's working directory.
				fc.save(new File("plugins/KitPvP/Arenen/Arena.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static Location stringToLocationEntity(String s) {
		// A string with fewer than six parts fails here with an index error. For example,
		// "world;10.5;64.0;10.5;0.0;0.0" gives 10.5 64 10.5 with yaw and pitch 0. Bukkit.getWorld
		// returns null for a world that is not loaded.
		String[] part = s.split(";");
		return new Location(Bukkit.getWorld(part[0]), Double.parseDouble(part[1]), Double.parseDouble(part[2]),
				Double.parseDouble(part[3]), Float.parseFloat(part[4]), Float.parseFloat(part[5]));
	}

	private static String locationToString(Location loc) {
		// Doubles and floats use Java's default text, such as 10.5 or 0.0, which parseDouble and
		// parseFloat read back to the same value.
		return loc.getWorld().getName() + ";" + loc.getX() + ";" + loc.getY() + ";" + loc.getZ() + ";" + loc.getYaw() + ";" + loc.getPitch();
	}
}
