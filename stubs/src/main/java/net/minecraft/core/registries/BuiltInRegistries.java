// Stand-in for Minecraft's BuiltInRegistries: every registry by key, created when first named.
package net.minecraft.core.registries;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
    public static final MappedRegistry<Item> ITEM = registry(key("item"));
    private BuiltInRegistries() {}

    /**
     * Makes an empty registry for any unknown key, where Minecraft's built-in registries are a
     * fixed set.
     */
    public static <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    public static Collection<MappedRegistry<?>> all() { return REGISTRIES.values(); }

    static <T> ResourceKey<Registry<T>> key(String path) {
        return ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(path));
    }
}
