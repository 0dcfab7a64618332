// Stand-in for Minecraft's MappedRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Takes no key or registration info and never checks for a frozen registry, where Minecraft's
     * refuses writes once frozen.
     */
    public void register(ResourceLocation location, T value) {
        if (byLocation.putIfAbsent(location, value) != null) {
            throw new IllegalStateException("Duplicate registration " + location + " in " + key.location());
        }
        byValue.put(value, location);
    }

    @Override public ResourceLocation getKey(T value) { return byValue.get(value); }
    @Override public T get(ResourceLocation location) { return byLocation.get(location); }
}
