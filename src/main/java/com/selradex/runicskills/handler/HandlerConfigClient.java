/*
 * Builds the client config spec that the mod constructor registers as a CLIENT config.
 */
package com.selradex.runicskills.handler;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The client config: which perk messages are shown on the action bar.
 */
public final class HandlerConfigClient {
    /**
     * Static fields are initialised in order, so both values are defined on the builder before
     * SPEC is built from it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Defaults to true, so the message shows until a player turns it off.
     */
    public static final ModConfigSpec.BooleanValue showLuckyDropPerkOverlay = BUILDER
            .comment("Show the Lucky Drop perk message on the action bar.")
            .define("showLuckyDropPerkOverlay", true);

    public static final ModConfigSpec.BooleanValue showCriticalRollPerkOverlay = BUILDER
            .comment("Show the Critical Roll perk messages on the action bar.")
            .define("showCriticalRollPerkOverlay", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private HandlerConfigClient() {}
}
