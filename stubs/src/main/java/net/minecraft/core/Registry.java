// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation getKey(T value);
    T get(ResourceLocation location);

    /**
     * Works only on a MappedRegistry; any other Registry fails the cast.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value) {
        ((MappedRegistry<V>) registry).register(location, value);
        return value;
    }
}
