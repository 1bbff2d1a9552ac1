package host;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.block.BlockState;
import org.bukkit.material.MaterialData;

/** A snapshot of a block; update() writes it back. */
public class HostState implements BlockState {
    final HostBlock block;
    private final Material type;
    private final byte data;

    HostState(HostBlock block) {
        this.block = block;
        type = block.getType();
        data = block.data;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public MaterialData getData() {
        return new MaterialData(type, data);
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }

    /**
     * Writes back even if the block has changed since; Bukkit's update() returns false then,
     * unless forced.
     */
    @Override
    public boolean update() {
        block.setType(type);
        block.setData(data);
        return true;
    }

    static class SignState extends HostState implements Sign {
        private final String[] lines;

        SignState(HostBlock block) {
            super(block);
            lines = block.lines.clone();
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        public boolean update() {
            super.update();
            block.lines = lines.clone();
            return true;
        }
    }
}
