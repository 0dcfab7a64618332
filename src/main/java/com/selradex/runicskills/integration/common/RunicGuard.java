package com.selradex.runicskills.integration.common;

import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.network.packet.client.GuardStateCP;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Runic Guard: a server player's guard points (SkillCapability) as held when a hit began absorb the
 * hit point for point and are spent; the player's client is then sent the guard left.
 */
public final class RunicGuard {

    private RunicGuard() {}

    public record Incoming(float guard) {}

    public static Incoming incoming(LivingEntity entity) {
        SkillCapability skills = entity instanceof ServerPlayer player ? SkillCapability.get(player) : null;
        return skills != null && skills.getGuard() > 0.0F ? new Incoming(skills.getGuard()) : null;
    }

    public static float afterCallbacks(LivingEntity entity, DamageSource source, float amount, Incoming incoming) {
        float absorbed = Math.min(amount, incoming.guard());
        if (absorbed > 0.0F && entity instanceof ServerPlayer player) {
            float left = incoming.guard() - absorbed;
            SkillCapability.get(player).setGuard(left);
            PacketDistributor.sendToPlayer(player, new GuardStateCP(left));
            return amount - absorbed;
        }
        return amount;
    }
}
