/*
 * Holds one arena's setup (join, start and end locations, map and builder names, player limits)
 * and its live state: the names of joined players and flags for the game and each countdown phase.
 * Each new instance adds itself to the static list arenaObjects, which ArenaManager searches by
 * arena name or by player. Players are kept by name, and sendMessage turns each name back into an
 * online player through Bukkit.
 */
package me.Board.KitPvP;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Arena {
	/**
	 * Each constructed Arena is appended here and nothing in this class removes one, so a name
	 * lookup that scans the list returns the first arena with that name.
	 */
	public static ArrayList<Arena> arenaObjects = new ArrayList<>();

	private Location joinLocation;
	private Location startLocation;
	private Location endLocation;
	private String Map;
	private String Builder;
	private String name;
	/**
	 * Player names, not Player objects; getPlayers hands out this same list, so callers add and
	 * remove names on it directly.
	 */
	private ArrayList<String> players = new ArrayList<>();
	private int maxPlayers;
	private int minPlayers;
	private boolean inGame = false;
	private boolean starting = false;
	private boolean runningCountdownLobby = false;
	private boolean runningCountdownIngame = false;
	private boolean runningCountdownPeace = false;
	private boolean runningCountdownEnd = false;
	private int TaskID, TaskID2, TaskID3, TaskID4;

	public Arena(String arenaName, Location joinLocation, Location startLocation, Location endLocation, int maxPlayers, int minPlayers, String Map, String Builder) {
		this.name = arenaName;
		this.joinLocation = joinLocation;
		this.startLocation = startLocation;
		this.endLocation = endLocation;
		this.maxPlayers = maxPlayers;
		this.minPlayers = minPlayers;
		this.Map = Map;
		this.Builder = Builder;
		// Registering in the constructor means that creating an Arena is enough to make it
		// findable; building two with one name adds two entries.
		Arena.arenaObjects.add(this);
	}

	public Location getJoinLocation() {
		return this.joinLocation;
	}

	public void setJoinLocation(Location joinLocation) {
		this.joinLocation = joinLocation;
	}

	public Location getStartLocation() {
		return this.startLocation;
	}

	public void setStartLocation(Location startLocation) {
		this.startLocation = startLocation;
	}

	public Location getEndLocation() {
		return this.endLocation;
	}
	
	public void setEndLocation(Location endLocation) {
		this.endLocation = endLocation;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMap() {
		return this.Map;
	}

	public void setMap(String Map) {
		this.Map = Map;
	}
	
	public String getBuilder() {
		return this.Builder;
	}

	public void setBuilder(String Builder) {
		this.Builder = Builder;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public void setMaxPlayers(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public int getMinPlayers() {
		return this.minPlayers;
	}

	public void setMinPlayers(int minPlayers) {
		this.minPlayers = minPlayers;
	}

	/**
	 * Returns the live list itself, so changes made by callers change this arena's membership.
	 */
	public ArrayList<String> getPlayers() {
		return this.players;
	}

	public boolean isFull() {
		// True once the count reaches the limit, e.g. 8 names with maxPlayers 8; a maxPlayers of 0
		// makes the arena always full.
		if (this.players.size() >= this.maxPlayers) {
			return true;
		}
		return false;
	}

	public boolean isStartAble() {
		// With minPlayers 2 and one joined name this is false; a second name makes it true.
		if (this.players.size() >= this.minPlayers) {
			return true;
		}
		return false;
	}
	
	public int getTaskID() {
		return TaskID;
	}

	public void setTaskID(int TaskID) {
		this.TaskID = TaskID;
	}

	public boolean isInGame() {
		return this.inGame;
	}

	public boolean runningCountdownLobby() {
		return this.runningCountdownLobby;
	}

	/**
	 * The boxed Boolean is unboxed on assignment, so passing null throws a NullPointerException;
	 * the same holds for the three setters below.
	 */
	public void setRunningCountdownLobby(Boolean b) {
		this.runningCountdownLobby = b;
	}

	public boolean runningCountdownIngame() {
		return this.runningCountdownIngame;
	}

	public void setRunningCountdownIngame(Boolean b) {
		this.runningCountdownIngame = b;
	}

	public boolean runningCountdownPeace() {
		return this.runningCountdownPeace;
	}

	public void setRunningCountdownPeace(Boolean b) {
		this.runningCountdownPeace = b;
	}

	public boolean runningCountdownEnd() {
		return this.runningCountdownEnd;
	}

	public void setRunningCountdownEnd(Boolean b) {
		this.runningCountdownEnd = b;
	}

	public void setInGame(boolean inGame) {
		this.inGame = inGame;
	}

	public boolean isStarting() {
		return this.starting;
	}

	public void setStarting(boolean starting) {
		this.starting = starting;
	}

	public void sendMessage(String message) {
		for (String s : this.players) {
			// Each stored name must belong to an online player, because the result of getPlayer is
			// used without a check; every message gets the white formatting code in front.
			Bukkit.getPlayer(s).sendMessage("§f" + message);
		}
	}
}
