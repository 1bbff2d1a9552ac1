package org.bukkit;

public enum ChatColor {
    /**
     * Only four of Bukkit's colours.
     */
    DARK_RED('4'), GOLD('6'), GRAY('7'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
