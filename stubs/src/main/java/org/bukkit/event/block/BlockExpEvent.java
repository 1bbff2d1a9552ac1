package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockExpEvent extends BlockEvent {
    /**
     * Holds no experience amount, unlike Bukkit.
     */
    public BlockExpEvent(Block block) {
        super(block);
    }
}
