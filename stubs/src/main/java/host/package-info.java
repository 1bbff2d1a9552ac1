/**
 * Stands in for the Minecraft server: a short console host that loads the plug-in the way a server
 * does and turns one player action a line into the command or event a server would send, with a
 * flat world, players and mobs that hold real state (see README).
 */
package host;
