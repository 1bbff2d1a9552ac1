package host;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

/** An online player; each message it receives is printed behind its name. */
public class HostPlayer extends HostEntity implements Player {
    private final Host host;
    private final String name;
    private final boolean op;
    int held;
    private int level;
    private float exp;
    private int food = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private double healthScale = 20;
    private Scoreboard scoreboard = new HostScoreboard();
    private final Set<String> hidden = new TreeSet<>();
    private InventoryView view;

    HostPlayer(Host host, String name, boolean op) {
        this.host = host;
        this.name = name;
        this.op = op;
        type = EntityType.PLAYER;
        world = host.world;
        inventory = new HostInventory(36, "container.inventory");
    }

    ItemStack hand() {
        return inventory.getItem(held);
    }

    /** The inventory window the player has open, else the player's own. */
    InventoryView view() {
        return view != null ? view : viewOf(inventory);
    }

    private InventoryView viewOf(final Inventory top) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public HumanEntity getPlayer() {
                return HostPlayer.this;
            }
        };
    }

    void show() {
        System.out.println(name + " at " + location + ", health " + getHealth() + " (scale " + healthScale + "), food " + food + ", level "
                + level + ", exp " + exp + ", " + gameMode + (allowFlight ? ", may fly" : "") + ", effects " + getActivePotionEffects());
        System.out.println("  held slot " + held + ", inventory " + inventory.describe());
        System.out.println("  sidebar " + ((HostScoreboard) scoreboard).sidebar() + ", cannot see " + hidden
                + (view == null ? "" : ", has " + view.getTopInventory().getName() + " open"));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return host.permits(permission, op);
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = viewOf(inventory);
        System.out.println("(" + name + " opens " + inventory.getName() + ")");
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            System.out.println("(" + name + " closes " + view.getTopInventory().getName() + ")");
        }
        view = null;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * Plays nothing; Bukkit sends the sound to this player's client.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Does nothing; Bukkit resends the inventory's contents to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getFoodLevel() {
        return food;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player.getName());
        }
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Stores any value; Bukkit throws IllegalArgumentException for a negative, NaN or too large
     * scale.
     */
    @Override
    public void setHealthScale(double scale) {
        healthScale = scale;
    }
}
