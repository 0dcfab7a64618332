/*
 * Hooks the durability loss that Item.mineBlock applies through ItemStack.hurtAndBreak. Non-sword
 * stacks take the vanilla path unchanged, while swords run the same original call inside a
 * SwordsWear.spend scope that is closed as soon as the call returns.
 */
package com.selradex.runicskills.mixin.simplyswords;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selradex.runicskills.integration.simplyswords.SwordsWear;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Wraps the durability loss in Item.mineBlock so that, for swords, the
 * damage is applied inside a {@link SwordsWear#spend} scope.
 */
@Mixin(Item.class)
public abstract class MixSwordMiningWear {
    /**
     * With require = 1, the mixin fails to apply unless exactly this hurtAndBreak call is matched
     * inside mineBlock.
     */
    @WrapOperation(
            method = "mineBlock",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V"
            ),
            require = 1
    )
    private void runicskills$miningWear(ItemStack stack, int amount, LivingEntity user, EquipmentSlot slot,
                                        Operation<Void> original) {
        // Non-sword items get the original damage call with unchanged arguments and no scope.
        if (!(stack.getItem() instanceof SwordItem)) {
            original.call(stack, amount, user, slot);
            return;
        }
        // Try-with-resources closes the scope even if the original call throws.
        try (SwordsWear.Scope scope = SwordsWear.spend(stack, user, null, true)) {
            original.call(stack, amount, user, slot);
        }
    }
}
