package com.selradex.runicskills.common.capability;

import com.selradex.runicskills.RunicSkills;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * A player's Runic data, attached to the player and saved with it: the level of each skill by
 * name, the Runic Guard points, and whether a remote player holds a Titan's Grip (client-side, not
 * saved).
 */
public class SkillCapability implements INBTSerializable<CompoundTag> {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, RunicSkills.MODID);

    public static final Supplier<AttachmentType<SkillCapability>> SKILLS = ATTACHMENTS.register("skills",
            () -> AttachmentType.serializable(SkillCapability::new).build());

    private static final String GUARD = "runicskills:guard";

    private final Map<String, Integer> levels = new HashMap<>();
    private float guard;
    private boolean remoteTitansGrip;

    /** The player's existing data, or null when it has none. */
    public static SkillCapability get(Player player) {
        return player.getExistingData(SKILLS.get()).orElse(null);
    }

    /** The skill's level; 0 for a skill never levelled. */
    public int getLevel(String skill) {
        return levels.getOrDefault(skill, 0);
    }

    public Map<String, Integer> levels() {
        return Map.copyOf(levels);
    }

    public void setLevel(String skill, int level) {
        levels.put(skill, level);
    }

    public float getGuard() {
        return guard;
    }

    public void setGuard(float guard) {
        this.guard = guard;
    }

    public boolean hasRemoteTitansGrip() {
        return remoteTitansGrip;
    }

    public void setRemoteTitansGrip(boolean held) {
        remoteTitansGrip = held;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        levels.forEach(tag::putInt);
        tag.putFloat(GUARD, guard);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        levels.clear();
        tag.getAllKeys().forEach(skill -> levels.put(skill, tag.getInt(skill)));
        levels.remove(GUARD);
        guard = tag.getFloat(GUARD);
    }
}
