package com.selradex.runicskills;

import com.selradex.runicskills.client.RunicSkillsClient;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.handler.HandlerConfigClient;
import com.selradex.runicskills.integration.FarmersDelightIntegration;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;
import com.selradex.runicskills.network.ClientboundDispatch;
import com.selradex.runicskills.network.packet.client.ConfigSyncCP;
import com.selradex.runicskills.network.packet.client.GuardStateCP;
import com.selradex.runicskills.network.packet.client.IntegrationStatusCP;
import com.selradex.runicskills.network.packet.client.NoticeOverlayCP;
import com.selradex.runicskills.network.packet.client.PerkGroupsSyncCP;
import com.selradex.runicskills.network.packet.client.PlayerMessagesCP;
import com.selradex.runicskills.network.packet.client.PowerOverridesSyncCP;
import com.selradex.runicskills.network.packet.client.PowerProcCP;
import com.selradex.runicskills.network.packet.client.SkillOverlayCP;
import com.selradex.runicskills.network.packet.client.SkillVisualsSyncCP;
import com.selradex.runicskills.network.packet.client.StackRequirementsCP;
import com.selradex.runicskills.network.packet.client.SyncSkillCapabilityCP;
import com.selradex.runicskills.network.packet.client.TideJournalCP;
import com.selradex.runicskills.network.packet.client.TitansGripSyncCP;
import com.selradex.runicskills.network.packet.client.TitleOverlayCP;
import com.selradex.runicskills.registry.RegistryPerks;
import com.selradex.runicskills.registry.RegistryTitles;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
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
        HandlerCommonConfig.HANDLER.load();
        container.registerConfig(ModConfig.Type.CLIENT, HandlerConfigClient.SPEC);
        SkillCapability.ATTACHMENTS.register(modBus);
        RegistryPerks.PERKS.register(modBus);
        RegistryTitles.TITLES.register(modBus);
        NeoForge.EVENT_BUS.register(new FarmersDelightIntegration());
        modBus.addListener(RegisterPayloadHandlersEvent.class, RunicSkills::registerPayloads);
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
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(GuardStateCP.TYPE, GuardStateCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(ConfigSyncCP.TYPE, ConfigSyncCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(SyncSkillCapabilityCP.TYPE, SyncSkillCapabilityCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(PerkGroupsSyncCP.TYPE, PerkGroupsSyncCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(PowerOverridesSyncCP.TYPE, PowerOverridesSyncCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(IntegrationStatusCP.TYPE, IntegrationStatusCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(SkillVisualsSyncCP.TYPE, SkillVisualsSyncCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(SkillOverlayCP.TYPE, SkillOverlayCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(NoticeOverlayCP.TYPE, NoticeOverlayCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(TitleOverlayCP.TYPE, TitleOverlayCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(PlayerMessagesCP.TYPE, PlayerMessagesCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(TitansGripSyncCP.TYPE, TitansGripSyncCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(PowerProcCP.TYPE, PowerProcCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(StackRequirementsCP.TYPE, StackRequirementsCP.STREAM_CODEC, ClientboundDispatch::route);
        registrar.playToClient(TideJournalCP.TYPE, TideJournalCP.STREAM_CODEC, ClientboundDispatch::route);
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    public static Logger getLOGGER() {
        return LOGGER;
    }
}
