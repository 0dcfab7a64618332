/*
 * Client-side wiring that the mod constructor calls only on the client. It installs the payload
 * handlers at client setup, registers four HUD layers, adds the item tooltip listener on the game
 * bus, and gives L2Tabs the screen factories for its tabs.
 */
package com.selradex.runicskills.client;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.client.gui.OverlayGuardGui;
import com.selradex.runicskills.client.gui.OverlayNoticeGui;
import com.selradex.runicskills.client.gui.OverlaySkillGui;
import com.selradex.runicskills.client.gui.OverlayTitleGui;
import com.selradex.runicskills.client.network.ClientPayloadHandlers;
import com.selradex.runicskills.client.screen.SkillsScreen;
import com.selradex.runicskills.client.tooltip.StackRequirementTooltip;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import noppes.npcs.client.gui.player.GuiFaction;
import noppes.npcs.client.gui.player.GuiQuestLog;

/**
 * The client side of the mod: payload handlers, HUD layers, tooltips, and the screens of the L2Tabs tabs.
 */
public final class RunicSkillsClient {
    private RunicSkillsClient() {}

    public static void init(IEventBus modBus) {
        // Deferred to client setup; construction only adds the listener.
        modBus.addListener(FMLClientSetupEvent.class, event -> ClientPayloadHandlers.install());
        modBus.addListener(RegisterGuiLayersEvent.class, RunicSkillsClient::registerLayers);
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, StackRequirementTooltip::onTooltip);
        // Each use of the factory builds a new SkillsScreen.
        L2TabsRegistration.provideFactory(L2TabsRegistration.SKILLS, SkillsScreen::new);
        // CustomNPCs' screens exist only with CustomNPCs installed.
        if (ModList.get().isLoaded("customnpcs")) {
            L2TabsRegistration.provideFactory(L2TabsRegistration.CUSTOMNPCS_FACTIONS, GuiFaction::new);
            L2TabsRegistration.provideFactory(L2TabsRegistration.CUSTOMNPCS_QUESTS, GuiQuestLog::new);
        }
    }

    /**
     * Each layer is registered above all others under a runicskills id such as
     * runicskills:skill_overlay. The layers draw at different heights, y 10, 30, 50 and 70 for
     * skill, notice, title and guard, so their text does not overlap.
     */
    private static void registerLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(RunicSkills.id("skill_overlay"), new OverlaySkillGui());
        event.registerAboveAll(RunicSkills.id("notice_overlay"), new OverlayNoticeGui());
        event.registerAboveAll(RunicSkills.id("title_overlay"), new OverlayTitleGui());
        event.registerAboveAll(RunicSkills.id("guard_overlay"), new OverlayGuardGui());
    }
}
