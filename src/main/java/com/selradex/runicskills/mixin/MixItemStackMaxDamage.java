package com.selradex.runicskills.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.selradex.runicskills.common.durability.DurabilityMath;
import com.selradex.runicskills.common.util.ItemBonusTags;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Applies the stack's bonus durability tag to {@code getMaxDamage()} via
 * {@link DurabilityMath#scaledMaxDamage}. Items that {@link ItemBonusTags#isNativeItem}
 * reports as native keep their original maximum.
 */
@Mixin(value = ItemStack.class, priority = 500)
public abstract class MixItemStackMaxDamage {

    @ModifyReturnValue(method = "getMaxDamage()I", require = 1, at = @At("RETURN"))
    private int runicskills$applyBonusDurability(int base) {
        ItemStack self = (ItemStack) (Object) this;
        // Native items stay untouched.
        if (ItemBonusTags.isNativeItem(self)) {
            return base;
        }
        int bonus = ItemBonusTags.read(self, "runicskills.bonusDurability");
        // A bonus of zero or less returns the unmodified maximum, so only a positive bonus reaches
        // the scaling.
        if (bonus <= 0) {
            return base;
        }
        return DurabilityMath.scaledMaxDamage(base, bonus);
    }
}
