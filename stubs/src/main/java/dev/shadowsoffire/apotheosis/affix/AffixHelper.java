// Stand-in for Apotheosis' AffixHelper.
package dev.shadowsoffire.apotheosis.affix;

import java.util.Map;
import dev.shadowsoffire.apotheosis.loot.LootRarity;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class AffixHelper {
    public static final DataComponentType<Map<ResourceLocation, Float>> AFFIXES = new DataComponentType<>("apotheosis:affixes");
    public static final DataComponentType<ResourceLocation> RARITY = new DataComponentType<>("apotheosis:rarity");
    private AffixHelper() {}

    public static void setAffixes(ItemStack stack, Map<ResourceLocation, Float> affixes) {
        stack.set(AFFIXES, Map.copyOf(affixes));
    }

    public static boolean hasAffixes(ItemStack stack) {
        return !stack.getOrDefault(AFFIXES, Map.<ResourceLocation, Float>of()).isEmpty();
    }

    public static void setRarity(ItemStack stack, ResourceLocation rarity) { stack.set(RARITY, rarity); }
    public static DynamicHolder<LootRarity> getRarity(ItemStack stack) { return LootRarity.holder(stack.get(RARITY)); }
}
