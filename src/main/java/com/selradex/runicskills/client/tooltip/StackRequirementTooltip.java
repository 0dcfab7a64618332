/*
 * Server packets fill a map through accept, and onTooltip looks up the hovered item in it and adds
 * one line per required skill.
 */
package com.selradex.runicskills.client.tooltip;

import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.network.packet.client.StackRequirementsCP;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * The skill levels that items require, as the server sent them; a hovered item's tooltip lists
 * each one, marked met or unmet against the local player's levels.
 */
public final class StackRequirementTooltip {
    /**
     * Maps the item registry id string to skill name to level. It is a concurrent map because
     * packets write to it while tooltips read from it.
     */
    private static final Map<String, Map<String, Integer>> REQUIREMENTS = new ConcurrentHashMap<>();

    private StackRequirementTooltip() {}

    public static void accept(StackRequirementsCP packet) {
        // A later packet for the same item replaces that item's whole requirement set.
        REQUIREMENTS.put(packet.item(), packet.requirements());
    }

    public static void onTooltip(ItemTooltipEvent event) {
        Map<String, Integer> required = REQUIREMENTS.get(
                String.valueOf(BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem())));
        Player player = Minecraft.getInstance().player;
        if (required == null || player == null) {
            return;
        }
        SkillCapability skills = SkillCapability.get(player);
        // A requirement is met when the player's level is at least the required one: mining 10 is
        // met at 12 and unmet at 9. A player without the attachment meets none of them.
        required.forEach((skill, level) -> event.getToolTip().add(Component.translatable(
                skills != null && skills.getLevel(skill) >= level
                        ? "tooltip.runicskills.requirement.met" : "tooltip.runicskills.requirement.unmet",
                Component.translatable("skill.runicskills." + skill), level)));
    }
}
