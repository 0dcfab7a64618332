/*
 * Checks that finishing a Farmers Delight food lengthens effects the eater already has. Each eat
 * call builds a fresh player with a constitution level and game mode, posts the item-use Finish
 * event, and reads back the speed duration. The extension appears only in survival, at
 * constitution 10, for an item in the farmersdelight namespace, and while that mod is declared
 * installed.
 */
package com.selradex.runicskills.integration;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.common.capability.SkillCapability;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import org.junit.jupiter.api.Test;

class FarmersDelightIntegrationTest {

    /**
     * Registers an item under the given id whose food grants 600 ticks each of speed and
     * regeneration at chance 1.0.
     */
    static ItemStack food(String id) {
        ItemStack stack = new ItemStack(Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(id), new Item()));
        stack.set(DataComponents.FOOD, new FoodProperties(6, 0.6F, List.of(
                new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600), 1.0F),
                new FoodProperties.PossibleEffect(() -> new MobEffectInstance(MobEffects.REGENERATION, 600), 1.0F))));
        return stack;
    }

    static int eat(ItemStack food, int constitution, GameType mode) {
        ServerPlayer player = new ServerPlayer(new Level(false), "chef");
        player.getData(SkillCapability.SKILLS.get()).setLevel("constitution", constitution);
        player.setGameMode(mode);
        // The player already has 590 ticks of speed and no regeneration. Speed therefore shows any
        // extension, and regeneration shows whether new effects are added; the assert below
        // expects none.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 590));
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, food));
        assertNull(player.getEffect(MobEffects.REGENERATION));
        return player.getEffect(MobEffects.MOVEMENT_SPEED).getDuration();
    }

    @Test
    void masterChefExtendsTheActiveEffectsOfAFarmersDelightFood() throws Exception {
        TestGame.start("farmersdelight");
        ItemStack stew = food("farmersdelight:beef_stew");
        // Survival at constitution 10 raises speed from 590 to 750; every other case leaves it at
        // 590.
        assertEquals(750, eat(stew, 10, GameType.SURVIVAL));
        assertEquals(590, eat(stew, 10, GameType.CREATIVE));
        assertEquals(590, eat(stew, 9, GameType.SURVIVAL));
        assertEquals(590, eat(food("othermod:stew"), 10, GameType.SURVIVAL));
        // Replaces the declared mods, leaving farmersdelight out, so the same stew no longer
        // counts.
        StandInHost.declareMods(Map.of("runicskills", "1.0.0"));
        assertEquals(590, eat(stew, 10, GameType.SURVIVAL));
    }
}
