/*
 * Static helpers that store the calling player's current location as an arena's lobby, spawn or
 * end spawn through ArenaManager, keyed by arena name.
 */
package me.Board.KitPvP;

import org.bukkit.entity.Player;

public class LocationManager {
	
	public static void setLobby(String arenaname, Player p) {
		ArenaManager.getManager().setLobby(arenaname, p.getLocation());
	}
	
	public static void setSpawn(String arenaname, Player p) {
		ArenaManager.getManager().setSpawn(arenaname, p.getLocation());
	}
	
	public static void setEndSpawn(String arenaname, Player p) {
		ArenaManager.getManager().setEndSpawn(arenaname, p.getLocation());
	}
	
}
