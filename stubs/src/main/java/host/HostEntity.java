package host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

/**
 * An entity of the world. It holds the members of every kind; each kind is a subclass that
 * names its interfaces, so instanceof tells them apart as on a server.
 */
public class HostEntity implements Entity {
    int id;
    HostWorld world;
    EntityType type;
    Location location;
    HostInventory inventory = new HostInventory(2, "equipment");
    ItemStack item;
    Entity shooter;
    private Vector velocity = new Vector(0, 0, 0);
    /**
     * Every kind starts at 20 health. On a server, starting health depends on the kind of mob.
     */
    private double health = 20;
    private int fireTicks;
    private float fallDistance;
    private String customName;
    private Entity passenger;
    private LivingEntity target;
    private Player killer;
    private boolean tamed;
    private AnimalTamer owner;
    private Object variant;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    static HostEntity create(EntityType type) {
        HostEntity e;
        switch (type) {
        case BAT: e = new BatE(); break;
        case CHICKEN: e = new ChickenE(); break;
        case COW: e = new CowE(); break;
        case HORSE: e = new HorseE(); break;
        case PIG_ZOMBIE: e = new PigZombieE(); break;
        case SKELETON: e = new SkeletonE(); break;
        case SLIME: e = new SlimeE(); break;
        case WITCH: e = new WitchE(); break;
        case WOLF: e = new WolfE(); break;
        case ZOMBIE: e = new ZombieE(); break;
        case PRIMED_TNT: e = new TntE(); break;
        case FIREBALL: e = new FireballE(); break;
        case DROPPED_ITEM: e = new ItemE(); break;
        case LIGHTNING: e = new LightningE(); break;
        // Every other type, for example PIG, gets an entity that implements only Projectile,
        // though getType still reports the type asked for. A server would give an entity with the
        // matching interface.
        default: e = new ArrowE();
        }
        e.type = type;
        return e;
    }

    /** Takes the damage an event let through; a mob at 0 health dies. */
    void damage(double amount, Entity by) {
        health = Math.max(0, health - amount);
        if (by instanceof Player) {
            killer = (Player) by;
        }
        System.out.println("(" + getName() + " has " + health + " health)");
        if (health == 0 && this instanceof LivingEntity && !(this instanceof Player)) {
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent((LivingEntity) this));
            System.out.println("(" + this + " dies)");
            remove();
        }
    }

    String describe() {
        return this + (customName == null ? "" : " \"" + customName + "\"") + " at " + location + ", health " + health
                + (item == null ? "" : ", item " + item) + (target == null ? "" : ", targets " + target.getName())
                + (passenger == null ? "" : ", carries " + passenger) + (fireTicks == 0 ? "" : ", burns " + fireTicks + " ticks")
                + (variant == null ? "" : ", " + variant) + (tamed ? ", tamed" : "") + (owner == null ? "" : " by " + ((Entity) owner).getName())
                + (effects.isEmpty() ? "" : ", effects " + effects.values()) + ", equipment " + inventory.describe();
    }

    @Override
    public String toString() {
        return "#" + id + " " + type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector v) {
        velocity = v.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public boolean isOnGround() {
        Material below = world.getBlockAt(getLocation().subtract(0, 0.5, 0)).getType();
        return below != Material.AIR && below != Material.WATER && below != Material.SIGN;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean teleport(Location loc) {
        // No teleport event is fired and the move always succeeds. On a server, a player's
        // teleport fires PlayerTeleportEvent and returns false when that event is cancelled.
        location = loc.clone();
        return true;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (HostEntity e : world.entities) {
            if (e != this && Math.abs(e.location.getX() - location.getX()) <= x && Math.abs(e.location.getY() - location.getY()) <= y
                    && Math.abs(e.location.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    @Override
    public void setFireTicks(int ticks) {
        // The ticks are only stored and shown by describe. Unlike on a server, the entity never
        // takes fire damage from them and they never count down.
        fireTicks = ticks;
    }

    @Override
    public void remove() {
        world.entities.remove(this);
    }

    @Override
    public boolean setPassenger(Entity passenger) {
        this.passenger = passenger;
        return true;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public void setFallDistance(float distance) {
        fallDistance = distance;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    /**
     * The flag is dropped, unlike on a server, which keeps it and shows the name above the entity.
     */
    @Override
    public void setCustomNameVisible(boolean flag) {
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public String getName() {
        return customName == null ? type.name() : customName;
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
        }
        this.health = health;
    }

    /**
     * Every kind reports 20 here, whereas on a server the maximum depends on the kind of mob.
     */
    public double getMaxHealth() {
        return 20;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /** Walks along the view; the first block that is not see-through (only air for null), else the last. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.1);
        Block block = eye.getBlock();
        for (int i = 0; i < maxDistance * 10 && (transparent == null ? block.getType() == Material.AIR : transparent.contains(block.getType())); i++) {
            block = eye.add(step).getBlock();
        }
        return block;
    }

    public Player getKiller() {
        return killer;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** As on a server, an effect of a type already there replaces it only when forced. */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (effects.containsKey(effect.getType()) && !force) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean addPotionEffects(Collection<PotionEffect> effects) {
        boolean all = true;
        for (PotionEffect effect : effects) {
            all &= addPotionEffect(effect);
        }
        return all;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public HostInventory getEquipment() {
        return inventory;
    }

    public HostInventory getInventory() {
        return inventory;
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        // Only Fireball gives a fireball; any other class gets an arrow. For a class such as
        // Snowball, the cast below then throws ClassCastException, where a server would spawn a
        // snowball.
        HostEntity launched = world.spawn(getEyeLocation(), projectile == Fireball.class ? EntityType.FIREBALL : EntityType.ARROW);
        launched.shooter = this;
        launched.setVelocity(location.getDirection());
        return projectile.cast(launched);
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
        if (target != null) {
            System.out.println("(" + this + " targets " + target.getName() + ")");
        }
    }

    public void setTamed(boolean tame) {
        tamed = tame;
    }

    public void setOwner(AnimalTamer tamer) {
        owner = tamer;
    }

    public void setVariant(Horse.Variant variant) {
        this.variant = variant;
    }

    public void setSkeletonType(Skeleton.SkeletonType type) {
        variant = type;
    }

    /**
     * The fuse is ignored: nothing here counts it down or makes primed TNT explode, unlike on a
     * server.
     */
    public void setFuseTicks(int fuseTicks) {
    }

    public ItemStack getItemStack() {
        return item;
    }

    public ProjectileSource getShooter() {
        return (ProjectileSource) shooter;
    }

    static class BatE extends HostEntity implements Bat {
    }

    static class ChickenE extends HostEntity implements Chicken {
    }

    static class CowE extends HostEntity implements Cow {
    }

    static class HorseE extends HostEntity implements Horse {
    }

    static class PigZombieE extends HostEntity implements PigZombie {
    }

    static class SkeletonE extends HostEntity implements Skeleton {
    }

    static class SlimeE extends HostEntity implements Slime {
    }

    static class WitchE extends HostEntity implements Witch {
    }

    static class WolfE extends HostEntity implements Wolf {
    }

    static class ZombieE extends HostEntity implements Zombie {
    }

    static class TntE extends HostEntity implements TNTPrimed {
    }

    static class FireballE extends HostEntity implements Fireball {
    }

    static class ItemE extends HostEntity implements Item {
    }

    static class LightningE extends HostEntity implements LightningStrike {
    }

    static class ArrowE extends HostEntity implements Projectile {
    }
}
