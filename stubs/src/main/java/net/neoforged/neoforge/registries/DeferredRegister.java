// Stand-in for NeoForge's DeferredRegister: queues entries and creates them on the registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
        BuiltInRegistries.registry(registryKey);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /**
     * No check that RegisterEvent has already run, unlike NeoForge, which throws in that case.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(
                ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        entries.put(holder, factory);
        return holder;
    }

    public Registry<T> makeRegistry(Consumer<RegistryBuilder<T>> consumer) {
        // The builder's settings are dropped; NeoForge builds a new registry from them during
        // NewRegistryEvent.
        consumer.accept(new RegistryBuilder<>());
        return BuiltInRegistries.registry(registryKey);
    }

    public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, this::onRegister); }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) { return; }
        entries.forEach((holder, factory) -> {
            T value = factory.get();
            event.register(registryKey, holder.getKey().location(), () -> value);
            ((DeferredHolder<T, T>) holder).bind(value);
        });
    }
}
