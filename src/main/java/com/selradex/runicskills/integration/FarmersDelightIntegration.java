package com.selradex.runicskills.integration;

import com.mojang.datafixers.util.Pair;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.registry.RegistryPerks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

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
        // The handler may be registered without the mod present, so it checks again for every
        // event.
        if (!isModLoaded()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_7500_()) return;

        ItemStack item = event.getItem();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item.m_41720_());
        // Only items registered under the Farmer's Delight namespace qualify for the perk.
        if (itemId == null || !MOD_ID.equals(itemId.m_135827_())) return;

        // Get the FoodProperties and apply Master Chef bonus
        FoodProperties food = item.m_41720_().m_41473_();
        if (food == null) return;

        // Check Master Chef perk
        if (RegistryPerks.MASTER_CHEF != null && RegistryPerks.MASTER_CHEF.get().isEnabled(player)) {
            float bonusMultiplier = HandlerCommonConfig.HANDLER.instance().masterChefPercent / 100.0F;
            // Copies the active effects into a list before iterating, because adding an effect
            // inside the loop would otherwise change the collection being walked.
            for (MobEffectInstance activeEffect : player.m_21220_().stream().toList()) {
                for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
                    MobEffectInstance foodEffect = pair.getFirst();
                    // Only effects this food can grant that are already active get extended; a
                    // food effect that did not apply (for example, through a failed chance roll)
                    // is skipped.
                    if (foodEffect.m_19544_() == activeEffect.m_19544_()) {
                        // The bonus is based on the food's own duration, not the remaining time.
                        // For example, a 600-tick effect at 25% gives 150 bonus ticks, so 750 in
                        // total; the cast truncates fractions.
                        int bonusDuration = (int) (foodEffect.m_19557_() * bonusMultiplier);
                        player.m_7292_(new MobEffectInstance(
                                foodEffect.m_19544_(),
                                foodEffect.m_19557_() + bonusDuration,
                                foodEffect.m_19564_(),
                                foodEffect.m_19571_(),
                                foodEffect.m_19572_(),
                                foodEffect.m_19575_()
                        ));
                    }
                }
            }
        }
    }
}
