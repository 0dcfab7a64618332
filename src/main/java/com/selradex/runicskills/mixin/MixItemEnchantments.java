package com.selradex.runicskills.mixin;

import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.registry.RegistryPerks;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scholar enchantment hiding: replaces every enchantment tooltip line with a lock line.
 */
@Mixin(ItemEnchantments.class)
public abstract class MixItemEnchantments {

    @Shadow
    @Final
    boolean showInTooltip;

    @Shadow
    public abstract int size();

    @Inject(method = "addToTooltip", at = @At("HEAD"), cancellable = true, require = 1)
    private void runicskills$scholar(Item.TooltipContext context, Consumer<Component> tooltipAdder,
                                     TooltipFlag flag, CallbackInfo ci) {
        // Config switch first: when hiding is off, vanilla tooltips are left alone.
        if (!HandlerCommonConfig.HANDLER.instance().enableScholarEnchantmentHiding) {
            return;
        }
        // An enabled Scholar perk leaves the vanilla tooltip untouched.
        if (RegistryPerks.SCHOLAR != null && RegistryPerks.SCHOLAR.get().isEnabled()) {
            return;
        }
        // Cancelled before the visibility check, so vanilla never adds enchantment names once
        // hiding is active.
        ci.cancel();
        // Respect the component's own tooltip visibility.
        if (!showInTooltip) {
            return;
        }
        // Adds one lock line per enchantment, so the line count still matches the enchantment
        // count. An empty component adds nothing.
        for (int i = 0; i < size(); i++) {
            tooltipAdder.accept(Component.translatable("tooltip.perk.scholar.lock_item").withStyle(ChatFormatting.GRAY));
        }
    }
}
