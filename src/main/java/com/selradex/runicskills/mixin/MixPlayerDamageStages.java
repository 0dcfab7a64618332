/*
 * Runs the DamageStages hooks around Player#actuallyHurt at three points of one call. On entry it
 * records the guard state and the current health into @Share locals, which only the later hooks of
 * that same call read. The fourth getNewDamage result is passed through DamageStages.damage
 * together with that guard state. On return the landed stage receives the health actually lost
 * during the call.
 */
package com.selradex.runicskills.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.selradex.runicskills.common.combat.DamageStages;
import com.selradex.runicskills.integration.common.RunicGuard;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The Player-targeted mirror of {@link MixDamageStages}, hooking {@code Player#actuallyHurt}.
 * The container stack is read through the {@link MixLivingEntityAccess} accessor.
 */
@Mixin(Player.class)
public abstract class MixPlayerDamageStages {

    @Inject(method = "actuallyHurt", cancellable = true, require = 1,
            at = @At("HEAD"))
    private void runicskills$hurtStage(DamageSource source, float unmitigatedDamage, CallbackInfo ci,
                                        @Share("guardIncoming") LocalRef<RunicGuard.Incoming> incoming,
                                        @Share("healthBefore") LocalFloatRef healthBefore) {
        Player self = (Player) (Object) this;
        // Captured before any stage runs, so the damage stage sees the guard state as it was when
        // the hit arrived.
        incoming.set(RunicGuard.incoming(self));
        healthBefore.set(self.getHealth());
        if (DamageStages.hurt(self, source, ((MixLivingEntityAccess) self).runicskills$damageContainers())) {
            // A HEAD cancel returns before the RETURN hook below can run, so the landed stage is
            // called here with zero loss.
            DamageStages.landed(self, source, 0.0f);
            ci.cancel();
        }
    }

    @ModifyExpressionValue(method = "actuallyHurt",
            require = 1,
            at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/damagesource/DamageContainer;getNewDamage()F", ordinal = 3))
    private float runicskills$damageStage(float healthLoss, @Local(argsOnly = true) DamageSource source,
                                          @Share("guardIncoming") LocalRef<RunicGuard.Incoming> incoming) {
        Player self = (Player) (Object) this;
        // The returned value replaces the health loss that actuallyHurt goes on to apply.
        return DamageStages.damage(self, source, ((MixLivingEntityAccess) self).runicskills$damageContainers(),
                healthLoss, incoming.get());
    }

    @Inject(method = "actuallyHurt", require = 1,
            at = @At("RETURN"))
    private void runicskills$landed(DamageSource source, float unmitigatedDamage, CallbackInfo ci,
                                     @Share("healthBefore") LocalFloatRef healthBefore) {
        Player self = (Player) (Object) this;
        // Health of 20 at entry and 14 now gives a landed amount of 6.
        DamageStages.landed(self, source, healthBefore.get() - self.getHealth());
    }
}
