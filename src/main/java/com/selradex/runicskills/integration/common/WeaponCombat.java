package com.selradex.runicskills.integration.common;

import com.selradex.runicskills.common.util.ItemBonusTags;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * A player attacker's main-hand weapon: {@value #BONUS_DAMAGE} adds that percent (negatives as 0) of a
 * hit's amount; {@value #LIFESTEAL} heals the attacker that percent of the health a landed hit took.
 */
public final class WeaponCombat {

    public static final String BONUS_DAMAGE = "runicskills.bonusDamage";
    public static final String LIFESTEAL = "runicskills.lifesteal";
    private static final float PERCENT = 100.0F;

    private WeaponCombat() {}

    public static float primaryDamage(LivingEntity entity, DamageSource source, float amount) {
        return amount + amount * share(source, BONUS_DAMAGE);
    }

    public static void landed(LivingEntity entity, DamageSource source, float healthLost) {
        float heal = healthLost * share(source, LIFESTEAL);
        if (heal > 0.0F) {
            ((Player) source.getEntity()).heal(heal);
        }
    }

    private static float share(DamageSource source, String key) {
        return source.getEntity() instanceof Player p
                ? Math.max(0, ItemBonusTags.read(p.getMainHandItem(), key)) / PERCENT : 0.0F;
    }
}
