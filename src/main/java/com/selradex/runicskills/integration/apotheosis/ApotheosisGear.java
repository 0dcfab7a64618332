package com.selradex.runicskills.integration.apotheosis;

import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Helpers for reading Apotheosis affixed gear.
 */
public final class ApotheosisGear {
    private ApotheosisGear() {}

    /**
     * Rarity id paths counted as rare or higher.
     */
    public static final Set<String> RARE_OR_HIGHER = Set.of("rare", "epic", "mythic", "ancient");

    /**
     * True when the stack carries affixes at rare-or-higher rarity.
     */
    public static boolean rareOrBetter(ItemStack stack) {
        // Empty or unaffixed stacks return early, before any rarity is read.
        if (stack.isEmpty() || !AffixHelper.hasAffixes(stack)) {
            return false;
        }
        DynamicHolder<LootRarity> rarity = AffixHelper.getRarity(stack);
        // A rarity holder that is not bound to a loaded rarity counts as below rare.
        if (!rarity.isBound()) {
            return false;
        }
        ResourceLocation id = rarity.getId();
        // Only the id path is compared, so "rare" in any namespace qualifies.
        return id != null && RARE_OR_HIGHER.contains(id.getPath());
    }

    /** Number of sockets declared on an affixed stack (0 when unaffixed). */
    public static int affixedSockets(ItemStack stack) {
        // Empty or unaffixed stacks report 0 without asking SocketHelper.
        return stack.isEmpty() || !AffixHelper.hasAffixes(stack) ? 0 : SocketHelper.getSockets(stack);
    }
}
