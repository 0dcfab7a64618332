/*
 * A cancellable event that holds a mutable damage amount, which starts at the value passed in.
 */
package com.selradex.runicskills.common.combat;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted by {@link DamageStages#damage}; listeners may change the amount or cancel. */
public class RunicDamageEvent extends Event implements ICancellableEvent {
    private float amount;

    public RunicDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Replaces the amount outright; listeners that run later see the new value.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }
}
