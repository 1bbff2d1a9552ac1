package host;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

/** A block of the world; a SIGN block holds four lines. */
public class HostBlock implements Block {
    private final HostWorld world;
    final int x;
    final int y;
    final int z;
    private Material type;
    byte data;
    String[] lines;

    HostBlock(HostWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        type = natural(y);
    }

    /**
     * Flat world: every block below height 64 starts as stone and every other as air, with no
     * terrain generation.
     */
    static Material natural(int y) {
        return y < 64 ? Material.STONE : Material.AIR;
    }

    @Override
    public BlockState getState() {
        return type == Material.SIGN ? new HostState.SignState(this) : new HostState(this);
    }

    @Override
    public void setType(Material type) {
        if (type != this.type) {
            lines = type == Material.SIGN ? new String[] {"", "", "", ""} : null;
        }
        this.type = type;
    }

    @Override
    public void setData(byte data) {
        this.data = data;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public World getWorld() {
        return world;
    }
}
