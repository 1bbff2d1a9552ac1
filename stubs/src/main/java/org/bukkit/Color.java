package org.bukkit;

public final class Color {
    public static final Color AQUA = new Color(0x00FFFF);
    public static final Color BLACK = new Color(0x000000);
    public static final Color GREEN = new Color(0x008000);
    public static final Color ORANGE = new Color(0xFFA500);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * Gives #RRGGBB, unlike Bukkit's Color text.
     */
    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
