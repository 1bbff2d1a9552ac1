/*
 * Turns right-clicked signs into arena join signs, joins players to arenas through them, or clears
 * them. Main keeps three maps: SignCreator and SignDestroyer, keyed by player name, hold a pending
 * create or remove request, and signLocations ties each registered sign location to an arena name.
 * A click first checks for a pending create, then joins through a registered sign, then handles a
 * pending removal.
 */
package me.Board.KitPvP;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {

    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                Block block = e.getClickedBlock();
                if (block.getState() instanceof Sign) {
                    Sign s = (Sign)block.getState();
                    // A pending create request wins over joining, so clicking an already
                    // registered sign rewrites it for the new arena.
                    if (Main.SignCreator.containsKey(e.getPlayer().getName())) {
                        String arenaName = Main.SignCreator.get(e.getPlayer().getName());
                        Arena arena = ArenaManager.getManager().getArena(arenaName);
                        s.setLine(0, "§7[§3KitPvP-Brawl§7]");
                        s.setLine(1, "§6" + arenaName);
                        // Shows the arena's fill at creation time, for example 3 players of a
                        // maximum 8 gives "3/8".
                        s.setLine(2, arena.getPlayers().size() + "/" + arena.getMaxPlayers());
                        s.setLine(3, "§aClick to join");
                        s.update();
                        // Dropping the request makes creation one-shot, so the next click on this
                        // sign joins the arena instead.
                        Main.SignCreator.remove(e.getPlayer().getName());
                        // Later clicks find the arena through this location entry.
                        Main.signLocations.put(block.getLocation(), arenaName);
                        e.getPlayer().sendMessage(Main.prefix + "§7You have succesfully created a Join-Sign! You aren't able to detroy the sign until you remove the Join-Sign!");
                    }
                    else if (!Main.SignCreator.containsKey(e.getPlayer().getName()) && Main.signLocations.containsKey(s.getLocation()) && !Main.SignDestroyer.containsKey(e.getPlayer().getName())) {
                    if (e.getPlayer().hasPermission("kp.user") || e.getPlayer().hasPermission("kp.admin")) {
                        ArenaManager.getManager().addPlayers(e.getPlayer(), Main.signLocations.get(s.getLocation()));
                    } else if (!e.getPlayer().hasPermission("kp.user") || !e.getPlayer().hasPermission("kp.admin")) {
                        MessageManager.getInstance().sendNoPermMessage(e.getPlayer());
                    }
                    } else if (Main.SignDestroyer.containsKey(e.getPlayer().getName()) && Main.signLocations.containsKey(s.getLocation())) {
                        s.setLine(0, "");
                        s.setLine(1, "");
                        s.setLine(2, "");
                        s.setLine(3, "");
                        s.update();
                        Main.SignDestroyer.remove(e.getPlayer().getName());
                        // Once the entry is gone, clicks on this sign do nothing here.
                        Main.signLocations.remove(block.getLocation());
                        e.getPlayer().sendMessage(Main.prefix + "§7You have succesfully removed this Join-Sign! You're able to destroy the sign now!");
                    }
                }
        }
    }
}
