package com.selradex.runicskills.integration.apotheosis;

import static org.junit.jupiter.api.Assertions.*;

import dev.shadowsoffire.apotheosis.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.apotheosis.socket.SocketHelper;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ApotheosisGearTest {

    private static ItemStack gear(String rarity, boolean affixed) {
        ItemStack stack = new ItemStack(new Item());
        if (affixed) { AffixHelper.setAffixes(stack, Map.of(ResourceLocation.parse("apotheosis:sharp"), 0.5F)); }
        AffixHelper.setRarity(stack, ResourceLocation.parse(rarity));
        SocketHelper.setSockets(stack, 2);
        return stack;
    }

    @Test
    void rarityAndSocketsOfAffixedGear() {
        LootRarity.load(ResourceLocation.parse("apotheosis:epic"));
        LootRarity.load(ResourceLocation.parse("other:rare"));
        LootRarity.load(ResourceLocation.parse("apotheosis:common"));
        assertTrue(ApotheosisGear.rareOrBetter(gear("apotheosis:epic", true)));
        assertTrue(ApotheosisGear.rareOrBetter(gear("other:rare", true)));
        assertFalse(ApotheosisGear.rareOrBetter(gear("apotheosis:common", true)));
        assertFalse(ApotheosisGear.rareOrBetter(gear("apotheosis:mythic", true)), "unbound rarity");
        assertFalse(ApotheosisGear.rareOrBetter(gear("apotheosis:epic", false)));
        assertFalse(ApotheosisGear.rareOrBetter(ItemStack.EMPTY));
        assertEquals(2, ApotheosisGear.affixedSockets(gear("apotheosis:epic", true)));
        assertEquals(0, ApotheosisGear.affixedSockets(gear("apotheosis:epic", false)));
    }
}
