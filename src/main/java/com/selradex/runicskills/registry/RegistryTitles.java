package com.selradex.runicskills.registry;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.registry.title.Title;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The titles, in the mod's own {@code runicskills:titles} registry.
 */
public final class RegistryTitles {
    public static final ResourceKey<Registry<Title>> KEY = ResourceKey.createRegistryKey(RunicSkills.id("titles"));

    public static final DeferredRegister<Title> TITLES = DeferredRegister.create(KEY, RunicSkills.MODID);

    private static final Registry<Title> REGISTRY = TITLES.makeRegistry(builder -> {});

    public static final DeferredHolder<Title, Title> NOVICE = TITLES.register("novice", () -> new Title("novice"));

    private RegistryTitles() {}

    /** The title registered as {@code runicskills:<name>}, or null when there is none. */
    public static Title getTitle(String name) {
        return REGISTRY.get(RunicSkills.id(name));
    }
}
