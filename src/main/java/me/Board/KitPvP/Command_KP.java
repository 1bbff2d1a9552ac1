/*
 * Dispatches the KitPvP command, where the first argument picks a subcommand. Each branch checks
 * the argument count, usually then whether the named arena exists, and then the player's
 * permission, before calling ArenaManager, LocationManager or CreateArenaManager. Successful
 * branches return true, while each refusal sends its own message and falls through to return
 * false. Sign setup records a pending mode in Main.SignCreator or Main.SignDestroyer under the
 * player's name and asks for a sign click. No arguments or an unknown subcommand sends the menu.
 */
package me.Board.KitPvP;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_KP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Every branch treats the sender as a player, so the console is refused.
		if (!(sender instanceof Player)) {
			// Returning true keeps Bukkit from also sending the command's usage text to the
			// console.
			MessageManager.getInstance().isConsole(sender);
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 0) {
			PlayerManager.sendMenu(p);
			// Returning false here makes Bukkit send the usage text after the menu.
			return false;
		}
		if (args[0].equalsIgnoreCase("join")) {
			// join checks permission but not whether the arena exists, leaving the name to
			// addPlayers. Either kp.user or kp.admin is enough.
			if (args.length == 2) {

				if (p.hasPermission("kp.user") || p.hasPermission("kp.admin")  || (p.hasPermission("kp.user")) && (p.hasPermission("kp.admin"))) {
					ArenaManager.getManager().addPlayers(p, args[1]);
					return true;
				} else {
					MessageManager.getInstance().sendNoPermMessage(p);
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "join", "<ArenaName>");
			}
		} else if (args[0].equalsIgnoreCase("leave")) {
			if (args.length == 1) {
				// A player who is in no arena gets no message and falls through to return false.
				if (ArenaManager.get(p) != null) {
					if (p.hasPermission("kp.user") || p.hasPermission("kp.admin")  || (p.hasPermission("kp.user")) && (p.hasPermission("kp.admin"))) {
						ArenaManager.getManager().removePlayer(p);
						return true;
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "leave", "");
			}
		} else if (args[0].equalsIgnoreCase("forcestart")) {
			if (args.length == 2) {
				Arena arena = ArenaManager.getManager().getArena(args[1]);
				if (arena != null) {
					if (p.hasPermission("kp.admin")) {
						// The stored task is cancelled first, so a running lobby countdown cannot
						// also call startArena when it reaches zero.
						if (arena.isStartAble()) {
							Bukkit.getScheduler().cancelTask(arena.getTaskID());
							ArenaManager.getManager().startArena(args[1]);
							p.sendMessage(Main.prefix + "§6The arena§a " + args[1] + " §6has been started!");
							return true;
						} else {
							p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cis curently not startable!");
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "forcestart", "<ArenaName>");
			}

		} else if (args[0].equalsIgnoreCase("forceend")) {
			if (args.length == 2) {
				Arena arena = ArenaManager.getManager().getArena(args[1]);
				if (arena != null) {
					if (p.hasPermission("kp.admin")) {
						if (arena.isInGame()) {
							// forceend cancels the stored task the same way before endArena, and
							// it is refused unless the arena is in game.
							Bukkit.getScheduler().cancelTask(arena.getTaskID());
							ArenaManager.getManager().endArena(args[1]);
							p.sendMessage(Main.prefix + "§6The arena§a " + args[1] + " §6has been ended!");
							return true;
						} else {
							p.sendMessage(
									Main.prefix + "§cThe arena§f " + args[1] + " §cis curently not ingame!");
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "forceend", "<ArenaName>");
			}
		} else if (args[0].equalsIgnoreCase("create")) {
			if (args.length == 2) {
				// create needs the name to be unused, the reverse of the other branches. If
				// createArena throws IOException, the trace is printed, the player is told, and
				// the method falls through to return false.
				if (ArenaManager.getManager().getArena(args[1]) == null) {
					if (p.hasPermission("kp.admin")) {
						try {
							CreateArenaManager.createArena(args[1], p);
							p.sendMessage(Main.prefix + "§6The arena§a " + args[1]
									+ " §6has been succesfully created!");
							MessageManager.sendCreatingMenu(p);
							return true;
						} catch (IOException e) {
							e.printStackTrace();
							MessageManager.getInstance().sendErrorMessage(p,
									"An error occured while creating the arena!");
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §6already exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "create", "<ArenaName>");
			}

		} else if (args[0].equalsIgnoreCase("setlobbyspawn")) {
			if (args.length == 2) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						// The three spawn setters pass the player itself to LocationManager, and
						// the success message does not depend on any result from that call.
						LocationManager.setLobby(args[1], p);
						p.sendMessage(Main.prefix
								+ "§6You've succesfully set the new lobby-spawn for the arena:§7 " + args[1] + "§6!");
						return true;
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setlobbyspawn", "<ArenaName>");
			}
		} else if (args[0].equalsIgnoreCase("setingamespawn")) {
			if (args.length == 2) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						LocationManager.setSpawn(args[1], p);
						p.sendMessage(Main.prefix
								+ "§6You've succesfully set the new ingame-spawn for the arena:§7 " + args[1] + "§6!");
						return true;
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setingamespawn", "<ArenaName>");
			}
		} else if (args[0].equalsIgnoreCase("setendspawn")) {
			if (args.length == 2) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						LocationManager.setEndSpawn(args[1], p);
						p.sendMessage(Main.prefix
								+ "§6You've succesfully set the new endlobby-spawn for the arena:§7 " + args[1] + "§6!");
						return true;
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setendspawn", "<ArenaName>");
			}

		} else if (args[0].equalsIgnoreCase("setmap")) {
			// setmap needs exactly four arguments, and because Bukkit splits arguments on spaces,
			// the map and builder names are single words.
			if (args.length == 4) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						ArenaManager.getManager().setMap(args[1], args[2], args[3]);
						p.sendMessage(Main.prefix
								+ "§6You've succesfully set the map-name and map-builder-name for the arena:§7 "
								+ args[1] + "§6!");
						return true;
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setmap", "<ArenaName> <MapName> <BuilderName>");
			}
		} else if (args[0].equalsIgnoreCase("setmin")) {
			if (args.length == 3) {
				// A non-numeric value is refused with the usage, before the arena and permission
				// checks. The value must be at least 2, and the raw string is what gets stored.
				int i;
				try {
					i = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					MessageManager.getInstance().sendInvalidArgs(sender, "setmin", "<ArenaName> <number>");
					return false;
				}
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						if (i > 1) {
							ArenaManager.getManager().setMinPlayers(args[1], args[2]);
							p.sendMessage(Main.prefix
									+ "§6You've succesfully set the minimal number of players for the arena:§7 "
									+ args[1] + "§6!");
							return true;
						} else {
							MessageManager.getInstance().sendErrorMessage(p, "Value must be higher than 1!");
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setmin", "<ArenaName> <number>");
			}
		} else if (args[0].equalsIgnoreCase("setmax")) {
			// Parsing and the lower bound match setmin. For example, setmax arena1 abc shows the
			// usage, setmax arena1 1 is refused, and setmax arena1 8 passes the string "8" on.
			if (args.length == 3) {
				int i;
				try {
					i = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					MessageManager.getInstance().sendInvalidArgs(sender, "setmax", "<ArenaName> <number>");
					return false;
				}
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						if (i > 1) {
							ArenaManager.getManager().setMaxPlayers(args[1], args[2]);
							p.sendMessage(Main.prefix
									+ "§6You've succesfully set the maximal number of players for the arena:§7 "
									+ args[1] + "§6!");
							return true;
						} else {
							MessageManager.getInstance().sendErrorMessage(p, "Value must be higher than 1!");
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setmax", "<ArenaName> <number>");
			}

		} else if (args[0].equalsIgnoreCase("setsign")) {
			if (args.length == 2) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						// A player holds at most one pending sign mode: a pending removal is
						// dropped before the creation is recorded, and removesign below does the
						// reverse.
						if (!Main.SignDestroyer.containsKey(p.getName())) {
							Main.SignCreator.put(p.getName(), args[1]);
							p.sendMessage(Main.prefix + "§aPlease click on a sign now!");
							return true;
						} else {
							Main.SignDestroyer.remove(p.getName());
							Main.SignCreator.put(p.getName(), args[1]);
							p.sendMessage(Main.prefix + "§aPlease click on a sign now!");
							return true;
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "setsign", "<ArenaName>");
			}
		} else if (args[0].equalsIgnoreCase("removesign")) {
			if (args.length == 2) {
				if (ArenaManager.getManager().getArena(args[1]) != null) {
					if (p.hasPermission("kp.admin")) {
						if (!Main.SignCreator.containsKey(p.getName())) {
							Main.SignDestroyer.put(p.getName(), args[1]);
							p.sendMessage(Main.prefix + "§aPlease click on a sign now!");
							return true;
						} else {
							Main.SignCreator.remove(p.getName());
							Main.SignDestroyer.put(p.getName(), args[1]);
							p.sendMessage(Main.prefix + "§aPlease click on a sign now!");
							return true;
						}
					} else {
						MessageManager.getInstance().sendNoPermMessage(p);
					}
				} else {
					p.sendMessage(Main.prefix + "§cThe arena§f " + args[1] + " §cdoesn't exists!");
				}
			} else {
				MessageManager.getInstance().sendInvalidArgs(sender, "removesign", "<ArenaName>");
			}
		} else {
			PlayerManager.sendMenu(p);
		}
		// Every refusal and the unknown-subcommand menu end here, so Bukkit also shows the usage
		// text after the message.
		return false;
	}
}
