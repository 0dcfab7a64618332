// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double x;
    private double y;
    private double z;
    private boolean invulnerable;
    protected Entity(Level level) { this.level = level; }
    public int getId() { return id; }
    public Level level() { return level; }
    /**
     * Ignores the source, where Minecraft also counts removed entities and fire or fall immunity,
     * and lets sources that bypass invulnerability through.
     */
    public boolean isInvulnerableTo(DamageSource source) { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.create()); }

    public <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return Optional.ofNullable((T) attachments.get(type));
    }
}
