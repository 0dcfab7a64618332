package com.selradex.runicskills.integration.l2tabs;

import dev.xkmc.l2tabs.init.L2Tabs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers Runic Skills' tabs in the shared {@code l2tabs:tab} registry.
 *
 * <p>
 * Each tab's factory is resolved lazily: the side that owns the screen supplies it via
 * {@link #provideFactory}. If no factory was supplied for a tab, invoking it throws.
 * Other code fetches the registered tab token with {@link #token}.
 * </p>
 */
public final class L2TabsRegistration {

    public static final String SKILLS = "skills";
    public static final String CUSTOMNPCS_FACTIONS = "customnpcs_factions";
    public static final String CUSTOMNPCS_QUESTS = "customnpcs_quests";

    private L2TabsRegistration() {
    }

    /**
     * The registry is looked up by its l2tabs id with an Object element type, so entries here are
     * registered and returned as plain Object.
     */
    private static final ResourceKey<Registry<Object>> TABS = ResourceKey.createRegistryKey(
            ResourceLocation.fromNamespaceAndPath("l2tabs", "tab"));

    private static final Map<String, Object> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Supplier<Object>> FACTORIES = new ConcurrentHashMap<>();

    public static void register(IEventBus modBus) {
        // The skills tab is always registered.
        DeferredRegister<Object> tabs = DeferredRegister.create(TABS, "runicskills");
        tabs.register(SKILLS, () -> token(SKILLS, Component.translatable("screen.skill.title")));
        // The CustomNPCs factions + quests tabs, only when CustomNPCs is loaded.
        if (ModList.get().isLoaded("customnpcs")) {
            tabs.register(CUSTOMNPCS_FACTIONS,
                    () -> token(CUSTOMNPCS_FACTIONS, Component.translatable("menu.factions")));
            tabs.register(CUSTOMNPCS_QUESTS,
                    () -> token(CUSTOMNPCS_QUESTS, Component.translatable("quest.quest")));
        }
        // The register calls above only queue entries. Attaching to the mod bus is what creates
        // them, and that is also when token(id, title) runs and fills TOKENS.
        tabs.register(modBus);
    }

    private static Object token(String id, Component title) {
        // The factory resolves the provided implementation at open time.
        Supplier factory = () -> {
            Supplier<Object> provided = FACTORIES.get(id);
            if (provided == null) {
                throw new IllegalStateException("No L2 tab factory for runicskills:" + id
                        + " on this side");
            }
            return provided.get();
        };
        Object token = L2Tabs.GROUP.registerTab(factory, title);
        // Until the deferred entry is created, token(id) returns null. Without CustomNPCs loaded
        // it stays null for both CustomNPCs ids.
        TOKENS.put(id, token);
        return token;
    }

    /**
     * Register the factory for a tab.
     */
    public static void provideFactory(String id, Supplier<Object> factory) {
        FACTORIES.put(id, factory);
    }

    /**
     * The registered tab token for {@code id}, or {@code null} when it was not registered.
     */
    public static Object token(String id) {
        return TOKENS.get(id);
    }
}
