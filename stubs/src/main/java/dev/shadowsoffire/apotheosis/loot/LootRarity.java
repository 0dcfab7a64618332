// Stand-in for Apotheosis' LootRarity.
package dev.shadowsoffire.apotheosis.loot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.resources.ResourceLocation;

public record LootRarity(ResourceLocation id) {
    private static final Map<ResourceLocation, LootRarity> LOADED = new ConcurrentHashMap<>();
    public static LootRarity load(ResourceLocation id) { return LOADED.computeIfAbsent(id, LootRarity::new); }

    public static DynamicHolder<LootRarity> holder(ResourceLocation id) {
        return new DynamicHolder<>(id, LOADED::get);
    }
}
