package org.bukkit;

public enum Material {
    /**
     * Only some of Bukkit's materials, so valueOf on other names throws.
     */
    AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), SANDSTONE(24), IRON_BLOCK(42), TNT(46), CHEST(54), REDSTONE_BLOCK(152),
    STAINED_GLASS_PANE(160), IRON_AXE(258), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268),
    STONE_SWORD(272), STONE_AXE(275), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), STICK(280), STRING(287),
    LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
    IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_CHESTPLATE(311), DIAMOND_BOOTS(313),
    GOLDEN_APPLE(322), SIGN(323), BUCKET(325), SADDLE(329), REDSTONE(331), SNOW_BALL(332), FISHING_ROD(346),
    RAW_FISH(349), BONE(352), ROTTEN_FLESH(367), BLAZE_ROD(369), POTION(373), SPIDER_EYE(375),
    BLAZE_POWDER(377), FIREBALL(385), POISONOUS_POTATO(394), SKULL_ITEM(397), FIREWORK_CHARGE(402),
    PRISMARINE_SHARD(409), DIAMOND_BARDING(419);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
