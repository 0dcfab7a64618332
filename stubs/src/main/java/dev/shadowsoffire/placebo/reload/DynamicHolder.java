// Stand-in for Placebo's DynamicHolder.
package dev.shadowsoffire.placebo.reload;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

public final class DynamicHolder<T> {
    private final ResourceLocation id;
    private final Function<ResourceLocation, T> lookup;

    public DynamicHolder(ResourceLocation id, Function<ResourceLocation, T> lookup) {
        this.id = id;
        this.lookup = lookup;
    }

    public boolean isBound() { return id != null && lookup.apply(id) != null; }
    public ResourceLocation getId() { return id; }
    public T get() { return lookup.apply(id); }
}
