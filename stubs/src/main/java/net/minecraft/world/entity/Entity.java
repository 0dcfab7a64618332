// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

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

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.create()); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getExistingData(AttachmentType<T> type) {
        return Optional.ofNullable((T) attachments.get(type));
    }

    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.isSerializable()) {
                saved.put(attachmentTypes().getKey(type).toString(),
                        ((INBTSerializable<CompoundTag>) value).serializeNBT(null));
            }
        });
        tag.put("neoforge:attachments", saved);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = attachmentTypes().get(ResourceLocation.parse(key));
            if (type != null) {
                ((INBTSerializable<CompoundTag>) getData(type)).deserializeNBT(null, saved.getCompound(key));
            }
        }
    }

    private static net.minecraft.core.MappedRegistry<AttachmentType<?>> attachmentTypes() {
        return BuiltInRegistries.registry(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
    }
}
