package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: reads plugin.yml, creates the plug-in's main class, registers its commands and
 * enables it; then runs one action a line (see README) until "stop" or the end of input, and
 * disables it. Its scheduler runs 20 ticks for each second of "wait".
 */
public class Host implements Server, PluginManager, BukkitScheduler {
    final HostWorld world = new HostWorld();
    private final Map<String, HostPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissions = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<Integer, long[]> timings = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new HashMap<>();
    private final String name;
    private final Plugin plugin;
    private int lastTask;
    private long tick;
    /** Exceptions the plug-in threw into the server, each logged. */
    public int errors;
    /** The server's console: it may run every command. */
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public Server getServer() {
            return Host.this;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    public Host() throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        name = (String) yml.get("name");
        for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
            commands.put(command, new PluginCommand(command));
        }
        for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("permissions")).entrySet()) {
            permissions.put(e.getKey(), e.getValue().get("default"));
        }
        plugin = (Plugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        try {
            // The plug-in's onLoad is never called here, while a server calls it before onEnable.
            plugin.onEnable();
        } catch (RuntimeException e) {
            log(e);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException, java.io.IOException {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!host.exec(line)) {
                return;
            }
        }
        host.stop();
    }

    /** Runs one action; false once the server has stopped. */
    public boolean exec(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
            case "stop":
                stop();
                return false;
            case "connect":
                HostPlayer p = new HostPlayer(this, a[1], a.length > 2 && a[2].equals("op"));
                p.teleport(new Location(world, 0.5, 64, 0.5));
                players.put(a[1], p);
                world.entities.add(p);
                System.out.println("(" + a[1] + " joined the server)");
                break;
            case "wait":
                for (int i = 20 * Integer.parseInt(a[1]); i > 0; i--) {
                    runTick();
                }
                break;
            case "show":
                player(a[1]).show();
                break;
            case "sign":
                System.out.println(Arrays.toString(world.getBlockAt(at(a, 1)).lines));
                break;
            case "entities":
                for (HostEntity e : world.entities) {
                    if (!(e instanceof Player)) {
                        System.out.println(e.describe());
                    }
                }
                break;
            default:
                if (!a[0].isEmpty() && !a[0].startsWith("#")) {
                    act(a, line);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("(cannot do \"" + line + "\": " + e + ")");
        }
        return true;
    }

    private void act(String[] a, String line) {
        HostEntity actor = entity(a[0]);
        HostPlayer p = actor instanceof HostPlayer ? (HostPlayer) actor : null;
        if (a[1].startsWith("/")) {
            String[] words = line.substring(line.indexOf('/') + 1).trim().split("\\s+");
            PluginCommand command = commands.get(words[0].toLowerCase());
            CommandSender sender = a[0].equals("console") ? console : p;
            try {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException e) {
                log(e);
                sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            }
            return;
        }
        switch (a[1]) {
        case "quit":
            callEvent(new PlayerQuitEvent(p));
            players.remove(p.getName());
            world.entities.remove(p);
            System.out.println("(" + p.getName() + " left the server)");
            break;
        case "goto":
            Location from = p.getLocation();
            p.teleport(a.length > 6 ? new Location(world, d(a[2]), d(a[3]), d(a[4]), (float) d(a[5]), (float) d(a[6])) : at(a, 2));
            if (!fire(new PlayerMoveEvent(p))) {
                p.teleport(from);
            }
            break;
        case "give":
            p.getInventory().setItem(p.held, new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1));
            break;
        case "hold":
            if (fire(new PlayerItemHeldEvent(p, Integer.parseInt(a[2])))) {
                p.held = Integer.parseInt(a[2]);
            }
            break;
        case "use":
            Block clicked = a.length > 4 ? world.getBlockAt(at(a, 2)) : null;
            fire(new PlayerInteractEvent(p, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.hand(), clicked));
            break;
        case "place":
            ItemStack placed = p.hand();
            Block block = world.getBlockAt(at(a, 2));
            BlockState replaced = block.getState();
            block.setType(placed.getType());
            if (fire(new BlockPlaceEvent(block, replaced, placed, p))) {
                placed.setAmount(placed.getAmount() - 1);
                p.getInventory().setItem(p.held, placed.getAmount() > 0 ? placed : null);
            } else {
                replaced.update();
            }
            break;
        case "break":
            Block broken = world.getBlockAt(at(a, 2));
            if (fire(new BlockBreakEvent(broken, p))) {
                broken.setType(Material.AIR);
            }
            break;
        case "pick":
            InventoryView view = p.view();
            int slot = Integer.parseInt(a[2]);
            if (fire(new InventoryClickEvent(view, slot)) && slot >= 0) {
                System.out.println("(" + p.getName() + " takes " + view.getTopInventory().getItem(slot) + ")");
                view.getTopInventory().setItem(slot, null);
            }
            break;
        case "drop":
            ItemStack dropped = p.hand();
            if (fire(new PlayerDropItemEvent(p))) {
                p.getInventory().setItem(p.held, null);
                world.dropItem(p.getLocation(), dropped);
            }
            break;
        case "pickup":
            Item item = world.dropItem(p.getLocation(), new ItemStack(Material.valueOf(a[2].toUpperCase())));
            if (fire(new PlayerPickupItemEvent(p, item))) {
                p.getInventory().add(item.getItemStack());
                item.remove();
            }
            break;
        case "xp":
            PlayerExpChangeEvent xp = new PlayerExpChangeEvent(p, Integer.parseInt(a[2]));
            callEvent(xp);
            System.out.println("(" + p.getName() + " gains " + xp.getAmount() + " xp)");
            break;
        case "hunger":
            FoodLevelChangeEvent food = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
            if (fire(food)) {
                p.setFoodLevel(food.getFoodLevel());
            }
            break;
        case "shoot":
            HostEntity arrow = world.spawn(p.getEyeLocation(), EntityType.ARROW);
            arrow.shooter = p;
            if (!fire(new ProjectileLaunchEvent(arrow))) {
                arrow.remove();
            }
            break;
        case "hit":
            HostEntity victim = entity(a[2]);
            EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(actor, victim, DamageCause.ENTITY_ATTACK, d(a[3]));
            if (fire(hit)) {
                victim.damage(hit.getDamage(), actor);
            }
            break;
        case "fall":
            EntityDamageEvent fall = new EntityDamageEvent(p, DamageCause.FALL, d(a[2]));
            if (fire(fall)) {
                p.damage(fall.getDamage(), null);
            }
            break;
        case "target":
            HostPlayer target = players.get(a[2]);
            if (fire(new EntityTargetEvent(actor, target))) {
                actor.setTarget(target);
            }
            break;
        case "explode":
            EntityExplodeEvent explosion = new EntityExplodeEvent(actor, world.blocksAround(actor.getLocation()));
            if (fire(explosion)) {
                for (Block b : explosion.blockList()) {
                    b.setType(Material.AIR);
                }
                System.out.println("(" + actor + " explodes and breaks " + explosion.blockList().size() + " blocks)");
            }
            actor.remove();
            break;
        default:
            System.out.println("(unknown action \"" + line + "\")");
        }
    }

    /** Calls the event; false, and says so, when a handler cancelled it. */
    private boolean fire(Event event) {
        callEvent(event);
        if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
            System.out.println("(cancelled)");
            return false;
        }
        return true;
    }

    /** An entity's number, else a player's name. */
    private HostEntity entity(String who) {
        return who.matches("\\d+") ? world.entity(Integer.parseInt(who)) : players.get(who);
    }

    private Location at(String[] a, int i) {
        return new Location(world, d(a[i]), d(a[i + 1]), d(a[i + 2]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    public void stop() {
        try {
            plugin.onDisable();
        } catch (RuntimeException e) {
            log(e);
        }
        world.save();
        System.out.println("(server stopped)");
    }

    public HostPlayer player(String name) {
        return players.get(name);
    }

    boolean permits(String permission, boolean op) {
        Object def = permissions.get(permission);
        // A permission whose default is "not op" is refused to everyone here, while a server
        // grants it to non-operators. An undeclared permission goes to operators only, as on a
        // server.
        return Boolean.TRUE.equals(def) || (def == null || "op".equals(def)) && op;
    }

    void log(Throwable t) {
        errors++;
        t.printStackTrace();
    }

    private void runTick() {
        tick++;
        for (Map.Entry<Integer, long[]> e : new ArrayList<>(timings.entrySet())) {
            long[] timing = e.getValue();
            if (timings.get(e.getKey()) == timing && timing[0] <= tick) {
                timing[0] = tick + timing[1];
                try {
                    tasks.get(e.getKey()).run();
                } catch (RuntimeException ex) {
                    log(ex);
                }
            }
        }
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        timings.put(++lastTask, new long[] {tick + Math.max(1, delay), period});
        tasks.put(lastTask, task);
        return lastTask;
    }

    @Override
    public void cancelTask(int taskId) {
        timings.remove(taskId);
        tasks.remove(taskId);
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, ignoring case, is found here. A server's getPlayer also accepts the
        // start of an online player's name, so "Bo" would find Bob there but gives null here.
        for (HostPlayer p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return HostScoreboard::new;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is dropped, while on a server the inventory reports it as its holder.
        return new HostInventory(size, title);
    }

    @Override
    public Plugin getPlugin(String name) {
        return this.name.equals(name) ? plugin : null;
    }

    /** Keeps each @EventHandler method; the methods of one listener are called by name order. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Handlers run in method-name order within a listener, then in registration order across
        // listeners. The priority and ignoreCancelled settings of @EventHandler are never read.
        // Unlike on a server, a handler marked ignoreCancelled still receives an event that an
        // earlier handler cancelled, and a MONITOR handler may run before a LOWEST one.
        Method[] methods = listener.getClass().getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method m : methods) {
            // Any one-parameter method is kept, whatever the parameter's type. A server logs an
            // error and skips an @EventHandler whose parameter is not an Event.
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
                m.setAccessible(true);
                handlers.add(new Object[] {listener, m});
            }
        }
    }

    /** Calls every handler whose parameter accepts the event, subclasses included. */
    @Override
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method m = (Method) handler[1];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    log(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
