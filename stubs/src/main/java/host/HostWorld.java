package host;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/**
 * A flat world named "world": solid stone below y = 64, air from 64 up. The blocks that differ
 * from that are kept in world.yml across restarts.
 */
public class HostWorld implements World {
    private static final File FILE = new File("world.yml");
    final List<HostEntity> entities = new ArrayList<>();
    private final Map<String, HostBlock> blocks = new HashMap<>();
    private int lastEntity;

    @SuppressWarnings("unchecked")
    HostWorld() {
        try {
            if (FILE.exists()) {
                Map<String, List<Object>> saved = new Yaml().load(new String(Files.readAllBytes(FILE.toPath()), StandardCharsets.UTF_8));
                for (Map.Entry<String, List<Object>> e : saved.entrySet()) {
                    String[] xyz = e.getKey().split(" ");
                    HostBlock b = getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
                    List<Object> state = e.getValue();
                    b.setType(Material.valueOf((String) state.get(0)));
                    b.setData(((Integer) state.get(1)).byteValue());
                    if (b.lines != null) {
                        b.lines = state.subList(2, 6).toArray(new String[4]);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void save() {
        Map<String, List<Object>> changed = new LinkedHashMap<>();
        for (Map.Entry<String, HostBlock> e : blocks.entrySet()) {
            HostBlock b = e.getValue();
            if (b.getType() != HostBlock.natural(b.y) || b.data != 0) {
                List<Object> state = new ArrayList<>();
                state.add(b.getType().name());
                state.add((int) b.data);
                if (b.lines != null) {
                    state.addAll(java.util.Arrays.asList(b.lines));
                }
                changed.put(e.getKey(), state);
            }
        }
        try {
            Files.write(FILE.toPath(), new Yaml().dump(changed).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    HostEntity entity(int id) {
        for (HostEntity e : entities) {
            if (e.id == id) {
                return e;
            }
        }
        throw new IllegalArgumentException("no entity #" + id);
    }

    HostEntity spawn(Location loc, EntityType type) {
        HostEntity e = HostEntity.create(type);
        e.id = ++lastEntity;
        e.world = this;
        e.teleport(loc);
        entities.add(e);
        System.out.println("(" + e + " spawned at " + loc + ")");
        return e;
    }

    /** The solid blocks next to a spot, which an explosion there would break. */
    List<Block> blocksAround(Location loc) {
        List<Block> list = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    Block b = loc.clone().add(x, y, z).getBlock();
                    if (b.getType() != Material.AIR) {
                        list.add(b);
                    }
                }
            }
        }
        return list;
    }

    HostBlock getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new HostBlock(this, x, y, z));
    }

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public HostBlock getBlockAt(Location l) {
        return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
    }

    @Override
    public Chunk getChunkAt(Location l) {
        return () -> {
            List<Entity> inChunk = new ArrayList<>();
            for (HostEntity e : entities) {
                if (Math.floor(e.location.getX() / 16) == Math.floor(l.getX() / 16) && Math.floor(e.location.getZ() / 16) == Math.floor(l.getZ() / 16)) {
                    inChunk.add(e);
                }
            }
            return inChunk.toArray(new Entity[0]);
        };
    }

    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        return spawn(loc, type);
    }

    /**
     * Returns a bolt that is never added to the world's entities and harms nothing; Bukkit spawns
     * it in the world.
     */
    @Override
    public LightningStrike strikeLightning(Location loc) {
        System.out.println("(lightning strikes " + loc + ")");
        return (LightningStrike) HostEntity.create(EntityType.LIGHTNING);
    }

    /**
     * Does nothing; Bukkit shows the effect to nearby players.
     */
    @Override
    public void playEffect(Location location, Effect effect, int data) {
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        HostEntity e = spawn(location, EntityType.DROPPED_ITEM);
        e.item = item;
        return (Item) e;
    }

    /**
     * Only prints: no block breaks and nothing is damaged or set alight, whatever the flags,
     * unlike Bukkit.
     */
    @Override
    public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        System.out.println("(explosion of power " + power + " at " + x + " " + y + " " + z + ")");
        return true;
    }
}
