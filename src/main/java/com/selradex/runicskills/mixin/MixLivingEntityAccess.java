/*
 * Mixin accessor on LivingEntity that gives MixPlayerDamageStages read access to the entity's
 * stack of NeoForge damage containers.
 */
package com.selradex.runicskills.mixin;

import java.util.Stack;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes {@code LivingEntity#damageContainers} to {@link MixPlayerDamageStages}. */
@Mixin(LivingEntity.class)
public interface MixLivingEntityAccess {
    /**
     * The runicskills$ prefix keeps the generated method apart from LivingEntity's own members.
     */
    @Accessor("damageContainers")
    Stack<DamageContainer> runicskills$damageContainers();
}
