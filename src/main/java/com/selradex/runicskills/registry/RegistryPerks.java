package com.selradex.runicskills.registry;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.registry.perk.Perk;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The perks, in the mod's own {@code runicskills:perks} registry.
 */
public final class RegistryPerks {
    public static final ResourceKey<Registry<Perk>> KEY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath(RunicSkills.MODID, "perks"));

    public static final DeferredRegister<Perk> PERKS = DeferredRegister.create(KEY, RunicSkills.MODID);

    /** Extends a Farmer's Delight food's active effects; constitution 10. */
    public static final DeferredHolder<Perk, Perk> MASTER_CHEF = PERKS.register("master_chef",
            () -> new Perk("constitution", 10));

    /** Shows enchantments in tooltips while hiding is on; intelligence 8. */
    public static final DeferredHolder<Perk, Perk> SCHOLAR = PERKS.register("scholar",
            () -> new Perk("intelligence", 8));

    static {
        PERKS.makeRegistry(builder -> {});
    }

    private RegistryPerks() {}
}
