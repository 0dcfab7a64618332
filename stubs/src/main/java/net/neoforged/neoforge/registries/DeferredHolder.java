// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;
    DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public ResourceKey<R> getKey() { return key; }
    void bind(T created) { value = created; }

    /**
     * Only a prior bind call sets the value, whereas NeoForge looks it up in the registry.
     */
    @Override public T get() {
        if (value == null) { throw new NullPointerException("Trying to access unbound value: " + key.location()); }
        return value;
    }
}
