/*
 * The loader constructs this class with the mod bus and container. The constructor loads the
 * common config, registers the client config, attaches the deferred registers for attachments,
 * perks and titles to the mod bus, and adds game-bus listeners for Farmer's Delight and the
 * server-start integration report. Payloads are registered later, when
 * RegisterPayloadHandlersEvent fires, and every client-bound payload goes to ClientboundDispatch.
 * Client-only setup runs only on the client, and the L2Tabs tabs are added only when l2tabs is
 * loaded.
 */
package com.selradex.runicskills;

import com.selradex.runicskills.client.RunicSkillsClient;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.handler.HandlerConfigClient;
import com.selradex.runicskills.integration.FarmersDelightIntegration;
import com.selradex.runicskills.integration.common.IntegrationStatusReport;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;
import com.selradex.runicskills.network.ClientboundDispatch;
import com.selradex.runicskills.network.packet.client.*;
import com.selradex.runicskills.registry.RegistryPerks;
import com.selradex.runicskills.registry.RegistryTitles;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: the loader constructs it with the mod bus and container, and it registers
 * everything the mod adds.
 */
@Mod(RunicSkills.MODID)
public class RunicSkills {

    public static final String MODID = "runicskills";

    private static final Logger LOGGER = LoggerFactory.getLogger("RunicSkills");

    public RunicSkills(IEventBus modBus, ModContainer container) {
        // Loaded first, in the constructor, so the common config is in place before any event
        // fires; a missing file is written with the defaults and a broken one falls back to them.
        HandlerCommonConfig.HANDLER.load();
        container.registerConfig(ModConfig.Type.CLIENT, HandlerConfigClient.SPEC);
        // Deferred registers take effect only once attached to the mod bus, which fires their
        // registration later.
        SkillCapability.ATTACHMENTS.register(modBus);
        RegistryPerks.PERKS.register(modBus);
        RegistryTitles.TITLES.register(modBus);
        NeoForge.EVENT_BUS.register(new FarmersDelightIntegration());
        // Writes the integration report once the server has started; the example reads it from
        // debug/runicskills-integration-status.json in the server directory.
        NeoForge.EVENT_BUS.addListener(ServerStartedEvent.class, event -> IntegrationStatusReport.write(event.getServer()));
        modBus.addListener(RegisterPayloadHandlersEvent.class, RunicSkills::registerPayloads);
        // Client classes are reached only inside this branch, so a dedicated server never loads
        // them.
        if (FMLEnvironment.dist.isClient()) {
            RunicSkillsClient.init(modBus);
        }
        if (ModList.get().isLoaded("l2tabs")) {
            L2TabsRegistration.register(modBus);
        }
        LOGGER.info("Runic Skills {} started", container.getModInfo().getVersion());
    }

    /** Client-bound payloads all go through {@link ClientboundDispatch}, which the client side fills. */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string "1" is this mod's network version for these payloads; client and
        // server must agree on it.
        PayloadRegistrar registrar = event.registrar("1");
        toClient(registrar, GuardStateCP.TYPE, GuardStateCP.STREAM_CODEC);
        toClient(registrar, ConfigSyncCP.TYPE, ConfigSyncCP.STREAM_CODEC);
        toClient(registrar, SyncSkillCapabilityCP.TYPE, SyncSkillCapabilityCP.STREAM_CODEC);
        toClient(registrar, PerkGroupsSyncCP.TYPE, PerkGroupsSyncCP.STREAM_CODEC);
        toClient(registrar, PowerOverridesSyncCP.TYPE, PowerOverridesSyncCP.STREAM_CODEC);
        toClient(registrar, IntegrationStatusCP.TYPE, IntegrationStatusCP.STREAM_CODEC);
        toClient(registrar, SkillVisualsSyncCP.TYPE, SkillVisualsSyncCP.STREAM_CODEC);
        toClient(registrar, SkillOverlayCP.TYPE, SkillOverlayCP.STREAM_CODEC);
        toClient(registrar, NoticeOverlayCP.TYPE, NoticeOverlayCP.STREAM_CODEC);
        toClient(registrar, TitleOverlayCP.TYPE, TitleOverlayCP.STREAM_CODEC);
        toClient(registrar, PlayerMessagesCP.TYPE, PlayerMessagesCP.STREAM_CODEC);
        toClient(registrar, TitansGripSyncCP.TYPE, TitansGripSyncCP.STREAM_CODEC);
        toClient(registrar, PowerProcCP.TYPE, PowerProcCP.STREAM_CODEC);
        toClient(registrar, StackRequirementsCP.TYPE, StackRequirementsCP.STREAM_CODEC);
        toClient(registrar, TideJournalCP.TYPE, TideJournalCP.STREAM_CODEC);
    }

    /**
     * Ties the type and codec to the same payload class T, so a mismatched pair fails to compile;
     * every payload shares the single route handler.
     */
    private static <T extends CustomPacketPayload> void toClient(PayloadRegistrar registrar,
            CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec) {
        registrar.playToClient(type, codec, ClientboundDispatch::route);
    }

    /**
     * Builds an id in the runicskills namespace: id("skill_overlay") gives
     * runicskills:skill_overlay.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    /**
     * The shared logger named RunicSkills, which other classes such as the config loader also use.
     */
    public static Logger getLOGGER() {
        return LOGGER;
    }
}
