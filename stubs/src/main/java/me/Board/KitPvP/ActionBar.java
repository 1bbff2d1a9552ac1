package me.Board.KitPvP;

import org.bukkit.entity.Player;

/**
 * Stand-in: on a server this sends the action-bar packet through the server's network
 * internals, which no registry serves. Here the text is printed behind the player's name, as the
 * console host prints chat.
 */
public class ActionBar {
    public static void sendActionBar(Player p, String message) {
        System.out.println("[" + p.getName() + "] (action bar) " + message);
    }
}
