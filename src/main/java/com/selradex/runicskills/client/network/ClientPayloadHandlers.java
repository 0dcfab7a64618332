/*
 * Routes each client-bound payload to the client code that acts on it. install hands handle to
 * ClientboundDispatch, and handle picks a branch by the payload's record type. Sync payloads apply
 * themselves with the context. Overlay, guard, tooltip and journal payloads go straight to their
 * GUI classes. The rest pass through private helpers, which read client state (the local player,
 * the level, a player's capability) and drop the payload when that state is absent.
 */
package com.selradex.runicskills.client.network;

import com.selradex.runicskills.RunicSkills;
import com.selradex.runicskills.client.gui.OverlayGuardGui;
import com.selradex.runicskills.client.gui.OverlayNoticeGui;
import com.selradex.runicskills.client.gui.OverlaySkillGui;
import com.selradex.runicskills.client.gui.OverlayTitleGui;
import com.selradex.runicskills.client.integration.tide.TideJournalScreen;
import com.selradex.runicskills.client.tooltip.StackRequirementTooltip;
import com.selradex.runicskills.client.vfx.PowerProcVfxManager;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.HandlerConfigClient;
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
import com.selradex.runicskills.registry.RegistryTitles;
import com.selradex.runicskills.registry.title.Title;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * <p>Maps each client-bound payload record to its handler. Payloads without a handler are
 * logged and ignored.</p>
 */
public final class ClientPayloadHandlers {

    private ClientPayloadHandlers() {
        // static-only
    }

    public static void install() {
        ClientboundDispatch.install(ClientPayloadHandlers::handle);
    }

    /**
     * Each case binds p to one record type and runs only that branch. Only the first six branches
     * use the context. A null payload throws NullPointerException at the switch, because no case
     * handles null.
     */
    static void handle(CustomPacketPayload payload, IPayloadContext context) {
        switch (payload) {
            case ConfigSyncCP p -> p.handle(context);
            case SyncSkillCapabilityCP p -> p.handle(context);
            case PerkGroupsSyncCP p -> p.handle(context);
            case PowerOverridesSyncCP p -> p.handle(context);
            case IntegrationStatusCP p -> p.handle(context);
            case SkillVisualsSyncCP p -> p.handle(context);
            case SkillOverlayCP p -> OverlaySkillGui.showWarning(p.skill());
            case NoticeOverlayCP p -> notice(p);
            case TitleOverlayCP p -> title(p);
            case PlayerMessagesCP p -> playerMessage(p);
            case GuardStateCP p -> OverlayGuardGui.accept(p);
            case TitansGripSyncCP p -> titansGrip(p);
            case PowerProcCP p -> powerProc(p);
            case StackRequirementsCP p -> StackRequirementTooltip.accept(p);
            case TideJournalCP p -> TideJournalScreen.accept(p.request(), p.page());
            // The log shows the payload type's id, so it names the unrouted record without dumping
            // its contents.
            default -> RunicSkills.getLOGGER()
                    .warn("No client handler for payload {}", payload.type().id());
        }
    }

    // The server sends only the translation key and the keys of its arguments; both are
    // translated here, in the client's own language.
    private static void notice(NoticeOverlayCP packet) {
        // Each argument is itself a translation key and becomes its own translatable component. A
        // notice with args {"a", "b"} therefore gets two translated arguments. An empty array
        // gives the key with no arguments.
        String[] args = packet.args();
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = Component.translatable(args[i]);
        }
        OverlayNoticeGui.show(Component.translatable(packet.key(), resolved));
    }

    private static void title(TitleOverlayCP packet) {
        // A null result means the id is not in this client's title registry.
        Title title = RegistryTitles.getTitle(packet.title());
        // A title this client doesn't register is skipped instead of being queued.
        if (title == null) {
            RunicSkills.getLOGGER().debug(
                    "Ignoring title overlay for unknown title '{}' — this client has no such title registered.",
                    packet.title());
            return;
        }
        // The title is queued before showWarning runs, so the overlay already has it in the list
        // when triggered.
        OverlayTitleGui.list.enqueue(title);
        OverlayTitleGui.showWarning();
    }

    private static void playerMessage(PlayerMessagesCP packet) {
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        // No local player yet, for example before joining a world.
        if (localPlayer == null) {
            // No local player yet: drop the message.
            return;
        }
        String message = packet.message();
        // Only three exact message keys are ever shown, each behind its own client config toggle.
        // Any other message, or a toggled-off one, is ignored without logging. The true flag sends
        // the text to the action bar rather than chat, with amount as its single format argument.
        if (message.equals("overlay.perk.runicskills.lucky_drop")
                && HandlerConfigClient.showLuckyDropPerkOverlay.get()) {
            localPlayer.displayClientMessage(
                    Component.translatable(message, packet.amount()), true);
        } else if ((message.equals("overlay.perk.runicskills.critical_roll_1")
                || message.equals("overlay.perk.runicskills.critical_roll_6"))
                && HandlerConfigClient.showCriticalRollPerkOverlay.get()) {
            localPlayer.displayClientMessage(
                    Component.translatable(message, packet.amount()), true);
        }
    }

    private static void titansGrip(TitansGripSyncCP packet) {
        Minecraft client = Minecraft.getInstance();
        // Without a loaded level there is no entity to look up.
        if (client.level == null) {
            return;
        }
        // The id may name no entity, or an entity other than a player. The instanceof check
        // rejects both a null result and a non-player.
        Entity entity = client.level.getEntity(packet.entityId());
        if (!(entity instanceof Player player)) {
            return;
        }
        // The player may not carry a capability yet; skip the update then.
        SkillCapability capability = SkillCapability.get(player);
        if (capability == null) {
            return;
        }
        // The target may be any player in the level, not only the local one, so this records
        // another client's held state too.
        capability.setRemoteTitansGrip(packet.held());
    }

    // Presentation only: a failure here must not interrupt gameplay.
    private static void powerProc(PowerProcCP packet) {
        // Throwable is caught, so errors as well as exceptions are swallowed. Only their toString
        // is logged, at debug level, without a stack trace.
        try {
            PowerProcVfxManager.accept(packet);
        } catch (Throwable t) {
            RunicSkills.getLOGGER().debug("Power proc presentation failed: {}", t.toString());
        }
    }
}
