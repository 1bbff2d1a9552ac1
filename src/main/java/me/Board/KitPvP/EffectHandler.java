package me.Board.KitPvP;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles the kit items whose effect is not in KitListener: Herobrine's Forcefield, Guardian's
 * Fountain and Blaze's TheROD, each with the cooldown MessageManager.ItemReloadMessage gives it.
 */
public class EffectHandler implements Listener {

	@EventHandler
	public void onItemClick(final PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		Action a = e.getAction();
		if ((a == Action.RIGHT_CLICK_AIR || a == Action.LEFT_CLICK_BLOCK || a == Action.LEFT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK)
				&& PlayerManager.isIngame(p) && e.getItem() != null) {
			Material m = e.getItem().getType();
			int durration;
			if (m == Material.REDSTONE && PlayerManager.hasKit(p, "Herobrine")) {
				durration = 30;
			} else if (m == Material.BUCKET && PlayerManager.hasKit(p, "Guardian")) {
				durration = 20;
			} else if (m == Material.BLAZE_ROD && PlayerManager.hasKit(p, "Blaze")) {
				durration = 2;
			} else {
				return;
			}
			e.setCancelled(true);
			if (!PlayerManager.ItemisReloaded(e.getItem(), p, durration)) {
				return;
			}
			if (m == Material.REDSTONE) {
				// 4 seconds; GameListener and KitListener cancel damage while it is above 0.
				Main.forcefields.put(p.getName(), 4);
			} else if (m == Material.BUCKET) {
				// Slowness II for 100 ticks, 5 seconds, on every other fighter within 10 blocks.
				for (Entity en : p.getNearbyEntities(10, 10, 10)) {
					if (en instanceof Player && PlayerManager.isIngame((Player) en)) {
						((Player) en).addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
					}
				}
			} else {
				// One beam step a tick, a block further each time, until ClipBoard.run cancels the
				// task past 40 blocks.
				final int[] task = new int[1];
				task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable() {
					double t = 0;

					@Override
					public void run() {
						new ClipBoard().run(t++, p, task[0], e);
					}
				}, 0L, 1L);
			}
			if (!Main.ReloadItems.containsKey(p.getName())) {
				Main.ReloadItems.put(p.getName(), new HashMap<ItemStack, Integer>());
			}
			Main.ReloadItems.get(p.getName()).put(e.getItem(), durration);
			PlayerManager.removeLoadingBar(p);
			PlayerManager.startLoadingBar(p, e.getItem());
			p.updateInventory();
		}
	}
}
