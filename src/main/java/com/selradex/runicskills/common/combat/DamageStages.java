package com.selradex.runicskills.common.combat;

import com.selradex.runicskills.integration.common.RunicGuard;
import com.selradex.runicskills.integration.common.WeaponCombat;

import java.util.Stack;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

/**
 * The Runic stages of a hit: {@link #hurt} decides whether the hit is refused, {@link #damage}
 * computes the final health loss, and {@link #landed} runs the consequences once the hit has landed.
 * All stages do nothing on the client side.
 */
public final class DamageStages {

    private DamageStages() {}

    /**
     * Posts {@link RunicHurtEvent} for the damage in the current container. Returns {@code true} when
     * the hit is refused (canceled, or a non-finite or non-positive amount); the container's damage is
     * then set to zero. Otherwise the container takes the event's amount.
     */
    public static boolean hurt(LivingEntity entity, DamageSource source, Stack<DamageContainer> containers) {
        // On the client side or with no container, the hit is never refused and nothing is
        // changed.
        if (entity.level().isClientSide() || containers.isEmpty()) {
            return false;
        }
        // An invulnerable target returns without posting the event, so this stage neither refuses
        // nor changes the hit.
        if (entity.isInvulnerableTo(source)) {
            return false;
        }
        // Only the most recent container on the stack is read and written.
        DamageContainer container = containers.peek();
        RunicHurtEvent event = new RunicHurtEvent(entity, source, container.getNewDamage());
        NeoForge.EVENT_BUS.post(event);
        // Cancellation becomes zero, which falls into the refused branch below.
        float amount = event.isCanceled() ? 0.0F : event.getAmount();
        // Zero refuses the hit here. The damage stage, by contrast, lets zero through.
        if (!Float.isFinite(amount) || amount <= 0.0F) {
            container.setNewDamage(0.0F);
            return true;
        }
        container.setNewDamage(amount);
        return false;
    }

    /**
     * Posts {@link RunicDamageEvent}, then applies the weapon callback and, when given, the Runic
     * Guard callback. Returns the resulting amount, clamped to a finite non-negative value, and
     * writes it into the current container when it differs from {@code healthLoss}. A canceled event
     * zeroes the amount.
     *
     * @param guard the Guard intake, or null when Guard is not involved
     */
    public static float damage(LivingEntity entity, DamageSource source, Stack<DamageContainer> containers,
                               float healthLoss, RunicGuard.Incoming guard) {
        if (entity.level().isClientSide() || containers.isEmpty()) {
            return healthLoss;
        }
        RunicDamageEvent event = new RunicDamageEvent(entity, source, healthLoss);
        NeoForge.EVENT_BUS.post(event);
        float amount = event.isCanceled() ? 0.0F : event.getAmount();
        // A listener that produced NaN, infinity or a negative amount is treated as zero damage.
        if (!Float.isFinite(amount) || amount < 0.0F) {
            amount = 0.0F;
        }
        // The weapon callback sees the already-clamped amount, and Guard runs after it.
        amount = WeaponCombat.primaryDamage(entity, source, amount);
        if (guard != null) {
            amount = RunicGuard.afterCallbacks(entity, source, amount, guard);
        }
        // The callbacks may return invalid values, so the amount is clamped again.
        if (!Float.isFinite(amount) || amount < 0.0F) {
            amount = 0.0F;
        }
        // This is an exact float comparison. The container is written only when the amount
        // changed.
        if (amount != healthLoss) {
            containers.peek().setNewDamage(amount);
        }
        return amount;
    }

    /**
     * Consequences of a landed hit, handed to {@link WeaponCombat#landed}.
     */
    public static void landed(LivingEntity entity, DamageSource source, float healthLost) {
        if (entity.level().isClientSide()) {
            return;
        }
        WeaponCombat.landed(entity, source, healthLost);
    }
}
