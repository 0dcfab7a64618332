package com.selradex.runicskills.client.vfx;

import com.selradex.runicskills.network.packet.client.PowerProcCP;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;

/**
 * Shows a power's proc as {@link #PARTICLES} particles at the entity, unless the server's
 * overrides switch that power off.
 */
public final class PowerProcVfxManager {
    static final int PARTICLES = 8;

    /** Power name to whether it is on, as the server synced them; a power not listed is on. */
    public static volatile Map<String, Boolean> overrides = Map.of();

    private PowerProcVfxManager() {}

    public static void accept(PowerProcCP packet) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null || !overrides.getOrDefault(packet.power(), true)) {
            return;
        }
        Entity entity = level.getEntity(packet.entityId());
        if (entity == null) {
            return;
        }
        for (int i = 0; i < PARTICLES; i++) {
            level.addParticle(ParticleTypes.ENCHANTED_HIT, entity.getX(), entity.getY() + 1.0, entity.getZ(), 0.0, 0.1, 0.0);
        }
    }
}
