package com.selradex.runicskills.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Caps the count of a stack passed to {@code Codec#encodeStart} inside the
 * {@code ItemStack$3} stream codec's {@code decode}: counts above 99 (up to 1048576)
 * are encoded as a copy with a count of 99.
 */
@Mixin(targets = "net.minecraft.world.item.ItemStack$3")
public abstract class MixCreativeSlotCodec {

    /** The count that oversized stacks are capped to. */
    private static final int CODEC_MAX_COUNT = 99;

    @WrapOperation(
            method = "decode(Lnet/minecraft/network/RegistryFriendlyByteBuf;)Lnet/minecraft/world/item/ItemStack;",
            at = @At(value = "INVOKE",
                    target = "Lcom/mojang/serialization/Codec;encodeStart(Lcom/mojang/serialization/DynamicOps;Ljava/lang/Object;)Lcom/mojang/serialization/DataResult;"),
            require = 1)
    private DataResult<?> runicskills$validateIdentity(Codec<ItemStack> codec,
                                                       DynamicOps<?> ops,
                                                       Object input,
                                                       Operation<DataResult<?>> original) {
        // Counts above 99 up to 1048576 are replaced by a copy with count 99; the copy keeps
        // the stack's components.
        if (input instanceof ItemStack stack
                && stack.getCount() > CODEC_MAX_COUNT
                && stack.getCount() <= 1_048_576) {
            // copyWithCount leaves the passed stack untouched, so only the encoded value sees 99.
            // For example, a count of 200 is encoded as 99.
            return original.call(codec, ops, stack.copyWithCount(CODEC_MAX_COUNT));
        }
        // Non-stacks and counts outside 100..1048576 are passed on unchanged. For example, a count
        // of 64 and a count of 2,000,000 both pass through as they are.
        return original.call(codec, ops, input);
    }
}
