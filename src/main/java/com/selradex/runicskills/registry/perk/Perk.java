package com.selradex.runicskills.registry.perk;

import com.selradex.runicskills.client.LocalPlayerAccess;
import com.selradex.runicskills.common.capability.SkillCapability;

import net.minecraft.world.entity.player.Player;

/**
 * A perk, enabled for a player whose level in {@code skill} is at least {@code level}.
 */
public record Perk(String skill, int level) {

    public boolean isEnabled(Player player) {
        SkillCapability capability = SkillCapability.get(player);
        return capability != null && capability.getLevel(skill) >= level;
    }

    /** For the client's own player; false when there is none. Call on the client only. */
    public boolean isEnabled() {
        Player player = LocalPlayerAccess.player();
        return player != null && isEnabled(player);
    }
}
