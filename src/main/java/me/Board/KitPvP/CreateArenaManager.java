/*
 * Registers a named arena through ArenaManager, using the player's current location for all three
 * positions plus Main's default limits, map name and builder.
 */
package me.Board.KitPvP;

import java.io.IOException;

import org.bukkit.entity.Player;

public class CreateArenaManager {
	
	public static void createArena(String arenaname, Player p) throws IOException{	
		ArenaManager.getManager().createArena(arenaname, p.getLocation(), p.getLocation(), p.getLocation(), Main.MAX_PLAYERS, Main.MIN_PLAYERS,Main.MapName,Main.Builder);
	}
}
