package com.selradex.runicskills.handler;

import com.selradex.runicskills.config.storage.ConfigHolder;

/**
 * The common config, stored as {@code config/runicskills-common.json}; the server's copy is synced
 * to clients.
 */
public class HandlerCommonConfig {
    public static final ConfigHolder<HandlerCommonConfig> HANDLER =
            new ConfigHolder<>("runicskills-common.json", HandlerCommonConfig.class, HandlerCommonConfig::new);

    /** Master Chef: percent of a Farmer's Delight food's effect duration added to its active effects. */
    public int masterChefPercent = 25;

    /** Scholar: enchantment tooltips are hidden from players without the perk. */
    public boolean enableScholarEnchantmentHiding = true;
}
