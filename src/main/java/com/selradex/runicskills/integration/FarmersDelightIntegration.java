/*
 * Lengthens the effects of Farmer's Delight foods for players with the Master Chef perk. When a
 * living entity finishes using an item, the handler keeps only non-creative players eating a food
 * item from the farmersdelight namespace. For each food effect whose type the player already has
 * active, it re-adds that effect with its duration raised by the configured percentage.
 */
package com.selradex.runicskills.integration;

import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.registry.RegistryPerks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Integration with Farmer's Delight.
 */
public class FarmersDelightIntegration {

    private static final String MOD_ID = "farmersdelight";

    public static boolean isModLoaded() {
        return ModList.get().isLoaded(MOD_ID);
    }

    /**
     * Event handler for item use finish - applies Master Chef perk bonus.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!isModLoaded()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.isCreative()) return;

        ItemStack item = event.getItem();
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item.getItem());
        // Only items registered under this mod's namespace get the bonus.
        if (itemId == null || !MOD_ID.equals(itemId.getNamespace())) return;

        // Get the FoodProperties and apply Master Chef bonus
        FoodProperties food = item.getFoodProperties(player);
        if (food == null) return;

        // Check Master Chef perk
        if (RegistryPerks.MASTER_CHEF != null && RegistryPerks.MASTER_CHEF.get().isEnabled(player)) {
            // Converts the configured percent to a fraction: a masterChefPercent of 25 gives 0.25.
            float bonusMultiplier = HandlerCommonConfig.HANDLER.instance().masterChefPercent / 100.0F;
            // Loops over a list copy, so calling addEffect inside the loop does not change the
            // collection being iterated.
            for (MobEffectInstance activeEffect : player.getActiveEffects().stream().toList()) {
                for (FoodProperties.PossibleEffect possible : food.effects()) {
                    MobEffectInstance foodEffect = possible.effect();
                    // Matches on effect type only, and only for effects the player already has
                    // active; the amplifier and flags come from the food's effect.
                    if (foodEffect.getEffect() == activeEffect.getEffect()) {
                        // The cast truncates, so with 0.25 a 600-tick effect gains 150 ticks and
                        // is re-added at 750.
                        int bonusDuration = (int) (foodEffect.getDuration() * bonusMultiplier);
                        player.addEffect(new MobEffectInstance(
                                foodEffect.getEffect(),
                                foodEffect.getDuration() + bonusDuration,
                                foodEffect.getAmplifier(),
                                foodEffect.isAmbient(),
                                foodEffect.isVisible(),
                                foodEffect.showIcon()
                        ));
                    }
                }
            }
        }
    }
}
