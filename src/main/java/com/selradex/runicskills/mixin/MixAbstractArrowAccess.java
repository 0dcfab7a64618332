/*
 * Lets code cast any AbstractArrow to this interface and set its pierce level through a Mixin
 * invoker at runtime.
 */
package com.selradex.runicskills.mixin;

import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for the {@code AbstractArrow#setPierceLevel(byte)} setter.
 */
@Mixin(AbstractArrow.class)
public interface MixAbstractArrowAccess {
    @Invoker("setPierceLevel")
    void runicskills$setPierceLevel(byte pierceLevel);
}
