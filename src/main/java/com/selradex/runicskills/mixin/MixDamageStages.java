package com.selradex.runicskills.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.selradex.runicskills.common.combat.DamageStages;
import com.selradex.runicskills.integration.common.RunicGuard;

import java.util.Stack;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the {@link DamageStages} hurt, damage and landing stages into
 * {@code LivingEntity#actuallyHurt}. The player variant lives in {@link MixPlayerDamageStages}.
 *
 * <p>Every injector uses {@code require = 1}, so a changed hurt pipeline fails loudly
 * instead of silently running without these stages.</p>
 */
@Mixin(LivingEntity.class)
public abstract class MixDamageStages {

    /**
     * Shadowed so every stage sees the same container stack that actuallyHurt works on.
     */
    @Shadow
    protected Stack<DamageContainer> damageContainers;

    @Inject(method = "actuallyHurt", cancellable = true, require = 1,
            at = @At("HEAD"))
    private void runicskills$hurtStage(DamageSource source, float unmitigatedDamage, CallbackInfo ci,
                                        @Share("guardIncoming") LocalRef<RunicGuard.Incoming> incoming,
                                        @Share("healthBefore") LocalFloatRef healthBefore) {
        LivingEntity self = (LivingEntity) (Object) this;
        // Remember the guard state and health at entry for the later stages.
        incoming.set(RunicGuard.incoming(self));
        // Captured before anything changes so the RETURN stage can measure the real loss. The
        // @Share values live for one actuallyHurt call within this class.
        healthBefore.set(self.getHealth());
        if (DamageStages.hurt(self, source, this.damageContainers)) {
            // A cancelled hit still lands, with zero health lost.
            DamageStages.landed(self, source, 0.0f);
            // Cancelling at HEAD returns before the RETURN injector can run, so landed is reported
            // exactly once per hit either way.
            ci.cancel();
        }
    }

    /** Lets DamageStages adjust the health loss (see DamageStages.damage). */
    @ModifyExpressionValue(method = "actuallyHurt",
            require = 1,
            at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/damagesource/DamageContainer;getNewDamage()F", ordinal = 3))
    private float runicskills$damageStage(float healthLoss, @Local(argsOnly = true) DamageSource source,
                                          @Share("guardIncoming") LocalRef<RunicGuard.Incoming> incoming) {
        // ordinal = 3 picks the fourth getNewDamage() call in actuallyHurt. require = 1 fails only
        // when that call is missing, so if the calls are reordered a different value gets
        // adjusted.
        return DamageStages.damage((LivingEntity) (Object) this, source, this.damageContainers,
                healthLoss, incoming.get());
    }

    @Inject(method = "actuallyHurt", require = 1,
            at = @At("RETURN"))
    private void runicskills$landed(DamageSource source, float unmitigatedDamage, CallbackInfo ci,
                                     @Share("healthBefore") LocalFloatRef healthBefore) {
        LivingEntity self = (LivingEntity) (Object) this;
        // For example, health 20 at entry and 14 now reports 6. The result is negative if health
        // rose during the call.
        DamageStages.landed(self, source,
                healthBefore.get() - self.getHealth());
    }
}
