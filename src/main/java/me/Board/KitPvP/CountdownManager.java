/*
 * Runs each arena's game cycle as per-second sync tasks: a lobby countdown, a peace phase, a match
 * timer and an end phase that resets players and join signs. Each start method checks and sets its
 * arena flag, builds the seconds worth announcing, and stores the new task's ID on the arena. The
 * lobby task calls ArenaManager.startArena, the peace task switches players to "Ingame" and starts
 * the match timer, and that timer calls ArenaManager.endArena. cancelTask stops the stored task
 * and clears all flags, while RuntimeCountdown runs one global task ticking down cooldowns in Main
 * and detonating landed grenades.
 */
package me.Board.KitPvP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CountdownManager {
 
    /**
     * Starts the lobby countdown only when none is running for this arena and the minimum player
     * count is reached; otherwise the call does nothing. seconds1 is the starting value, counted
     * down once per second.
     */
    @SuppressWarnings("deprecation")
	public static void startGame(int seconds1,Arena arena) {
 
        if (!arena.runningCountdownLobby() && arena.getPlayers().size() >= arena.getMinPlayers()) {
 
            arena.setRunningCountdownLobby(true);
            // Seconds at which a chat announcement and a ping sound go out; every other second
            // only updates the XP level display.
            ArrayList<Integer> timesToBroadcast = new ArrayList<Integer>();
            timesToBroadcast.add(60);
            timesToBroadcast.add(30);
            timesToBroadcast.add(10);
            timesToBroadcast.add(5);
            timesToBroadcast.add(4);
            timesToBroadcast.add(3);
            timesToBroadcast.add(2);
            timesToBroadcast.add(1);
           
       
            // The task first runs after 20 ticks and then every 20 ticks, so once per second on
            // the main thread; its ID is kept on the arena so the task can cancel itself later.
            arena.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable(){
        	 
        		   // Per-task copy of the start value, decremented after each run, so a start of
        		   // 20 shows 20, 19, ... 0 over 21 runs.
        		   private int seconds = seconds1;
        		   @Override
        		   public void run(){
        	 
          // The player count is rechecked every second; falling below the minimum aborts the
          // countdown instead of starting the game.
          if (arena.getPlayers().size() >= arena.getMinPlayers()) {
             if (timesToBroadcast.contains(seconds)) {
                 MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §a" + seconds + ( seconds == 1 ? " second" : " seconds") + " §7until the game starts!", arena);
            
            			for(String p : arena.getPlayers()){
            				Player player = Bukkit.getPlayer(p);
            	        	player.playSound(player.getEyeLocation(),Sound.NOTE_PLING, 10, 8);
            			}
            		}
             
             // At 15 seconds the map and builder are announced too; 15 is not in the broadcast
             // list, so the time message is not sent twice.
             if (seconds == 15) {
            	 MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §a" + seconds + ( seconds == 1 ? " second" : " seconds") + " §7until the game starts!", arena);
            	 MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §7Map:§6 "+arena.getMap(), arena);
            	 MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §7Builder:§6 "+arena.getBuilder(), arena);
            	
            	 
            	 for(String p : arena.getPlayers()){
            		 Player player = Bukkit.getPlayer(p);
            		 player.playSound(player.getEyeLocation(),Sound.NOTE_PLING, 10, 8);
            	 }
             }
            // The XP level bar serves as a visible timer for every player in the arena.
            for(String p : arena.getPlayers()){
                Player player = Bukkit.getPlayer(p);
                player.setLevel(seconds); 
            }
              // At zero the task cancels itself; the arena is started only if no peace countdown
              // is running, and the lobby flag is cleared either way so startGame can run again.
              if (seconds == 0) {
            	  System.err.println(arena.getTaskID());
            	  Bukkit.getScheduler().cancelTask(arena.getTaskID());
             // ARENA STARTEN
            	  if (!arena.runningCountdownPeace()) { 
            		  ArenaManager.getManager().startArena(arena.getName());
           	  }
            	  
            	  arena.setRunningCountdownLobby(false);
              }
              // The decrement follows the zero check, so the zero second is still handled once.
              seconds--;
 
          } else {
        	 
              // Cancels the stored task and clears the lobby flag, so a later startGame call can
              // begin a fresh countdown once enough players are back.
              MessageManager.getInstance().sendInGamePlayersMessage("§6The countdown has been §ccanceled §6. There are not enough players in the lobby!", arena);
              Bukkit.getScheduler().cancelTask(arena.getTaskID());
              arena.setRunningCountdownLobby(false);
            	 
          }
          		}
        }, 20L, 20L));
    }
    }
    
    /**
     * Runs the match timer with secondsIN as its length, announcing every minute from 600 down to
     * 60 seconds, then at 30, 15 and each of the last ten seconds.
     */
    public  static void startInGame(int secondsIN,Arena arena){
    	// Only one in-game countdown per arena; like the peace phase, it starts with a single player.
    	if(!arena.runningCountdownIngame() && arena.getPlayers().size() >= 1){
    		 arena.setRunningCountdownIngame(true);
    		 ArrayList<Integer> timesToBroadcast = new ArrayList<Integer>();
    		 timesToBroadcast.add(600);
    		 timesToBroadcast.add(540);
    		 timesToBroadcast.add(480);
    		 timesToBroadcast.add(420);
    		 timesToBroadcast.add(360);
             timesToBroadcast.add(300);
             timesToBroadcast.add(240);
             timesToBroadcast.add(180);
             timesToBroadcast.add(120);
             timesToBroadcast.add(60);
             timesToBroadcast.add(30);
             timesToBroadcast.add(15);
             timesToBroadcast.add(10);
             timesToBroadcast.add(9);
             timesToBroadcast.add(8);
             timesToBroadcast.add(7);
             timesToBroadcast.add(6);
             timesToBroadcast.add(5);
             timesToBroadcast.add(4);
             timesToBroadcast.add(3);
             timesToBroadcast.add(2);
             timesToBroadcast.add(1);
              
             arena.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable() {
          		   private int seconds = secondsIN;
          		   @Override
          		   public void run() {

          		        if (arena.getPlayers().size() >= 1) {
          		        	// Counts players whose state in Main.Player is "Ingame"; with one or
          		        	// none left while the arena is in game, the task is cancelled, the
          		        	// arena ended and the flag cleared.
          		        	int i = 0;
          		        	for(String pname : arena.getPlayers()){
          		        		if(Main.Player.get(pname).equals("Ingame")){
          		        			i++;
          		        		}
          		        	}
          		        	if(i<=1 && arena.isInGame()){
          		        		Bukkit.getScheduler().cancelTask(arena.getTaskID());
  	                        ArenaManager.getManager().endArena(arena.getName());
  	                       
  	                        MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §6The game has been §ccanceled §6. There are not enough players alive!", arena);
  	                        arena.setRunningCountdownIngame(false);	
          		        	}
          		        	
          		        	
  	                        // Each announced second also plays a ping to every player in the
  	                        // arena.
  	                        if (timesToBroadcast.contains(seconds)) {
  	                        MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §6"+seconds + ( seconds == 1 ? " second" : " seconds") + " §7until the game ends!", arena);
  	                        for(String p : arena.getPlayers()){
			  				Player player = Bukkit.getPlayer(p);
			  	        	player.playSound(player.getEyeLocation(),Sound.NOTE_PLING, 10, 8);
			  				}
  	                        }
  	                        
  	                        // At zero the arena is ended unless an end-phase countdown is already
  	                        // running; the in-game flag is cleared in both cases.
  	                        if (seconds == 0) {
  	                        	MessageManager.getInstance().sendInGamePlayersMessage("§q§7> [§3KitPvP-Brawl§7] §6The fight ends now!", arena);
  	                         if(!arena.runningCountdownEnd()){
  	                        	 ArenaManager.getManager().endArena(arena.getName());  
  	                         }
                        	 arena.setRunningCountdownIngame(false);
  	                         
  	                   }

  	                // Runs after the zero check, as in the lobby countdown, so zero is handled
  	                // once.
  	                seconds--;

          		} else {
          		   // With no players left at all, the match is cancelled and ended the same way as
          		   // when too few are alive.
          		   Bukkit.getScheduler().cancelTask(arena.getTaskID());
          		   ArenaManager.getManager().endArena(arena.getName());
          		   
          		   MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §6The game has been §ccanceled §6. There are not enough players alive!", arena);
          		   arena.setRunningCountdownIngame(false);
          		  }
          		}
          }, 20L, 20L));

    }
    }
    
    
    
    /**
     * Runs the peace phase countdown, which like the match timer needs only one player, and chains
     * into startInGame when it reaches zero.
     */
    public static void startPeace(int secondsPeace,Arena arena){
    	if(!arena.runningCountdownPeace() && arena.getPlayers().size() >= 1){
            arena.setRunningCountdownPeace(true);
            ArrayList<Integer> timesToBroadcast = new ArrayList<Integer>();
            timesToBroadcast.add(15);
            timesToBroadcast.add(10);
            timesToBroadcast.add(3);
            timesToBroadcast.add(2);
            timesToBroadcast.add(1);
           
       
            arena.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable(){
        	 
        		   private int seconds = secondsPeace;
        		   @Override
        		   public void run(){
        	 
          if (arena.getPlayers().size() >= 1) {
        	  // Counts players still in the "Peace" state; one or none left while in game ends the
        	  // arena early.
        	  int i = 0;
	        	for(String pname : arena.getPlayers()){
	        		if(Main.Player.get(pname).equals("Peace")){
	        			i++;
	        		}
	        	}
	        	if(i<=1 && arena.isInGame()){
	        		Bukkit.getScheduler().cancelTask(arena.getTaskID());
	                ArenaManager.getManager().endArena(arena.getName());
	               
	                MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §6The game has been §ccanceled §6. There are not enough players alive!", arena);
	                arena.setRunningCountdownPeace(false);	
	        	}
	        	
					   // Peace announcements are chat-only; unlike the other countdowns no sound
					   // plays here.
					   if (timesToBroadcast.contains(seconds)) {
						   MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §7"+seconds + ( seconds == 1 ? " second" : " seconds") + " §7until the peace phase ends!", arena);
					   }
					   
					   // At zero each player gets an iron golem sound, has XP progress reset and
					   // is switched to "Ingame", loses all potion effects and then gets Damage
					   // Resistance level II for 12000 ticks, which is ten minutes at 20 ticks per
					   // second.
					   if (seconds == 0) {
					        Bukkit.getScheduler().cancelTask(arena.getTaskID());
					   	MessageManager.getInstance().sendInGamePlayersMessage("§q§7> [§3KitPvP-Brawl§7] §3The peace phase ends now! You're now vulnerable!", arena);
					   	for(String p : arena.getPlayers()){
							Player player = Bukkit.getPlayer(p);
							player.playSound(player.getEyeLocation(),Sound.IRONGOLEM_HIT, 10, 8);
							player.setExp(0);
							 Main.Player.put(p, "Ingame");
							 for(PotionEffect effect:player.getActivePotionEffects()){
								 player.removePotionEffect(effect.getType());
						   }
							 player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,12000,1));
						}
					  	
					   	// The peace flag is cleared before startInGame, which replaces the arena's
					   	// stored task ID with the match timer's ID, so later cancels reach the new
					   	// task.
					   	arena.setRunningCountdownPeace(false);
					   	if(!arena.runningCountdownIngame()){
					   	startInGame(Main.secondsGame,arena);
					   	}
					   }

		                seconds--;

          		} else {
          		   Bukkit.getScheduler().cancelTask(arena.getTaskID());
          		   ArenaManager.getManager().endArena(arena.getName());
          		   
          		   MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §6The game has been §ccanceled §6. There are not enough players alive!", arena);
          		   arena.setRunningCountdownPeace(false);
          		  }
          		}
          }, 20L, 20L));

    	}
}
    
    /**
     * Counts down to a lobby reset; when an end phase is already running or the arena is empty, it
     * only marks the arena as no longer in game.
     */
    public static void startEndPhase(final int secondsEnd,final Arena arena){
    	
        if(!arena.runningCountdownEnd() && arena.getPlayers().size() != 0){
        
    	
       
        ArrayList<Integer> timesToBroadcast = new ArrayList<Integer>();
        timesToBroadcast.add(20);
        timesToBroadcast.add(10);
        timesToBroadcast.add(5);
        timesToBroadcast.add(4);
        timesToBroadcast.add(3);
        timesToBroadcast.add(2);
        timesToBroadcast.add(1);
       
       // The flag is set before scheduling, so a second call in the meantime is turned away by the
       // check above.
       arena.setRunningCountdownEnd(true);
       arena.setTaskID(Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable() {
  		   private int seconds = secondsEnd;
  		   @Override
  		   public void run() {

              if (timesToBroadcast.contains(seconds)) {
              MessageManager.getInstance().sendInGamePlayersMessage("§7> [§3KitPvP-Brawl§7] §7The lobby restarts in §a"
            		  +seconds + ( seconds == 1 ? " second" : " seconds") +"§7!", arena);
              for(String p : arena.getPlayers()){
  				Player player = Bukkit.getPlayer(p);
  	        	player.playSound(player.getEyeLocation(),Sound.NOTE_PLING, 10, 8);
  				}
              }
              // The XP level shows the remaining seconds, as in the lobby countdown.
              for(String p : arena.getPlayers()){
                  Player player = Bukkit.getPlayer(p);
                  player.setLevel(seconds); 
              }
                  if (seconds == 0) {
                	  // i counts players left to handle; when it reaches zero the last one is
                	  // done, the player list is cleared and the loop stops at once instead of
                	  // going on over the emptied list.
                	  int i = arena.getPlayers().size();
                      for (String name : arena.getPlayers()){
                    	  i--;
                    	  // Each player's state entry is dropped, then the inventory is restored
                    	  // and the loading bar removed.
                    	  Main.Player.remove(name);
                		  Player player = Bukkit.getPlayer(name);
                    	  InventoryManager.restoreInventory(player);
                    	  PlayerManager.removeLoadingBar(player);
                    	  // Makes every online player outside this arena visible again to the
                    	  // leaving player.
                    	  for (Player x:Bukkit.getOnlinePlayers()){
                              if(!arena.getPlayers().contains(x.getName())){
                            	Player player1 = Bukkit.getPlayer(name);
                              	player1.showPlayer(x);
                              }
                        	}
                    	  Bukkit.getPlayer(name).setFallDistance(0.0f);
                    	  
                    	  // Removes each tracked entity whose owner is this player from the world;
                    	  // the map entries themselves are left in place.
                    	  for(Map.Entry<Entity, Player> entry : Main.entityfighter.entrySet()){
                    		 Entity x = entry.getKey();
                    		 Player p = entry.getValue();
                    		 if(p.equals(Bukkit.getPlayer(name))){
                    			 x.remove();
                    		 }
                    	  }
                                              
                    	  // Per-player cooldown, forcefield and kit entries are dropped so the
                    	  // next game starts without them.
                    	  if(Main.ReloadItems.containsKey(name)){
                    		  Main.ReloadItems.remove(name);
                    	  }   
                    	 if(Main.forcefields.containsKey(name)){
                    		  Main.forcefields.remove(name);
                    	  }
                    	 if(Main.PrePlayerKits.containsKey(name)){
                    		  Main.PrePlayerKits.remove(name); 
                    	  }
                    	 
                    	 if(Main.PlayerKits.containsKey(name)){
                    		  Main.PlayerKits.remove(name);
                    	  }
                    	  
                    	  if(i==0){
                    		  arena.getPlayers().clear();
                    		  break;
                    	  }
                    	  
                      }
                      // Resets every join sign bound to this arena: setLine is zero-based, so the
                      // third line shows 0 of the maximum players and the fourth invites a join.
                      for(Map.Entry<Location, String> e:Main.signLocations.entrySet()){
                          String arenaname = e.getValue();
                          Location l = e.getKey();
                          if(arena.getName().equals(arenaname)){
                          Sign s = (Sign) l.getBlock().getState();
                          s.setLine(2,"0/"+arena.getMaxPlayers());
                          s.setLine(3,"§aClick to join!");
                          s.update();
                          }
                      }
                      // Stops this end-phase task through the stored ID and clears every countdown
                      // flag and the in-game flag.
                      cancelTask(arena);
   
                  }

  	                seconds--;

          		} 
          		
         		  
          }, 20L, 20L));

    }else{
    	arena.setInGame(false); 	
    }
    }

    /**
     * Cancels the stored task only if some countdown flag is set, then clears all four flags and
     * the in-game flag unconditionally, so calling it on an idle arena cancels nothing.
     */
    public static void cancelTask(Arena arena){
    	if(arena.runningCountdownLobby() || arena.runningCountdownIngame() || arena.runningCountdownPeace() || arena.runningCountdownEnd()){
    		Bukkit.getScheduler().cancelTask(arena.getTaskID());
    	}
    	arena.setRunningCountdownLobby(false);
    	arena.setRunningCountdownIngame(false);
    	arena.setRunningCountdownPeace(false);
    	arena.setRunningCountdownEnd(false);
    	arena.setInGame(false);
    }
    
    /**
     * Schedules one global per-second task tied to no arena; its ID is not stored, so cancelTask
     * never stops it.
     */
    public static void RuntimeCountdown(){
    	System.err.println("[KitPVP-Brawl] : Runtime has been started!");
    	Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("KitPvP"), new Runnable(){

    		@Override
    		public void run() {
    			
    			// Each item's reload counter drops by one per second and stops at zero rather than
    			// going negative.
    			for(Map.Entry<String, HashMap<ItemStack, Integer>> e:Main.ReloadItems.entrySet()){
    				HashMap<ItemStack, Integer> h = e.getValue();
    				for(Map.Entry<ItemStack, Integer> e2:h.entrySet()){
    					int durration = e2.getValue();
    					if(durration>0){
    						durration--;
    						e2.setValue(durration);
    					}
    				}
    			}
    			// Per-attacker hit counters tick down the same way and stay at zero.
    			for(Map.Entry<String, HashMap<String, Integer>> e:Main.PlayerHasBeenHittenBy.entrySet()){
    				HashMap<String, Integer> h = e.getValue();
    				for(Map.Entry<String, Integer> e2:h.entrySet()){
    					int durration = e2.getValue();
    					if(durration>0){
    						durration--;
    						e2.setValue(durration);
    					}
    				}
    			}
    			// A laser whose counter is already zero gets despawn called with a null argument
    			// instead of a decrement.
    			for(Map.Entry<String, HashMap<Laser, Integer>> e:Main.lasers.entrySet()){
    				HashMap<Laser, Integer> h = e.getValue();
    				for(Map.Entry<Laser, Integer> e2:h.entrySet()){
    					Laser l = e2.getKey();
    					int d = e2.getValue();
    					if(d>0){
    						d--;
    						e2.setValue(d);
    					}else{
    						l.despawn(null);
    					}
    				}
    			}
    			// Forcefield durations per player drop by one each second down to zero.
    			for(Map.Entry<String, Integer> e:Main.forcefields.entrySet()){
    				int d = e.getValue();
    				if(d>0){
    					d--;
    					e.setValue(d);
    				}
    			}
    			
    	    	// Landed grenades are collected first and removed from Main.grenades after the
    	    	// loop, since removing inside the for-each would break that iteration; each
    	    	// explodes with power 3, no fire and no block damage.
    	    	ArrayList<Item> a = new ArrayList<Item>();
    	    	for(Item i:Main.grenades){
    	    		if(i.isOnGround()){
    	    			World w = i.getWorld();
    	    			Location l = i.getLocation();
    	    			i.remove();
    	    			w.createExplosion(l.getX(), l.getY(), l.getZ(), 3, false, false);
    	    			a.add(i);
    	    		}
    	    	}
    	    	for(Item i:a){
    	    		Main.grenades.remove(i);
    	    	}
    	    	a.clear();

    		}
    		
    		
    	}, 20L, 20L);
    }

}
