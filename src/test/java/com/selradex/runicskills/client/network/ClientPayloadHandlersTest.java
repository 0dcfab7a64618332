package com.selradex.runicskills.client.network;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.client.ClientSyncedData;
import com.selradex.runicskills.client.gui.OverlayTitleGui;
import com.selradex.runicskills.client.screen.SkillsScreen;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.*;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;
import com.selradex.runicskills.network.packet.client.*;
import com.selradex.runicskills.registry.RegistryPerks;
import dev.xkmc.l2tabs.init.L2Tabs;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import noppes.npcs.client.gui.player.*;
import org.junit.jupiter.api.*;

class ClientPayloadHandlersTest {
    static Minecraft mc = Minecraft.getInstance();
    static LocalPlayer me;

    @BeforeAll
    static void startClient() throws Exception {
        TestGame.start("l2tabs", "customnpcs");
        StandInHost.setupClient();
        mc.level = new ClientLevel();
        me = new LocalPlayer(mc.level, "me");
        mc.level.addFreshEntity(me);
        mc.player = me;
    }

    static void send(CustomPacketPayload payload) { StandInHost.deliverToClient(payload); }
    static List<GuiGraphics.Drawn> hud() { return StandInHost.renderGui().drawn(); }
    static List<String> texts(List<Component> lines) { return lines.stream().map(Component::getString).toList(); }

    @Test
    void syncsReachTheClientsCopy() {
        send(new ConfigSyncCP("{\"masterChefPercent\": 60}"));
        assertEquals(60, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
        me.getData(SkillCapability.SKILLS.get()).setLevel("constitution", 0);
        assertFalse(RegistryPerks.MASTER_CHEF.get().isEnabled());
        send(new SyncSkillCapabilityCP(Map.of("constitution", 10)));
        assertTrue(RegistryPerks.MASTER_CHEF.get().isEnabled());
        send(new SkillVisualsSyncCP(Map.of("constitution", 0x123456)));
        send(new SkillOverlayCP("constitution"));
        assertTrue(hud().contains(new GuiGraphics.Drawn("Your Constitution is too low", 10, 10, 0x123456)));
        send(new PerkGroupsSyncCP(Map.of("master_chef", "cooking")));
        send(new IntegrationStatusCP(Map.of("l2tabs", "supported")));
        assertEquals(Map.of("master_chef", "cooking"), ClientSyncedData.perkGroups);
        assertEquals(Map.of("l2tabs", "supported"), ClientSyncedData.integrationStatus);
    }

    @Test
    void overlaysShowNoticesTitlesAndGuard() {
        send(new NoticeOverlayCP("overlay.title.runicskills.earned", new String[] {"skill.runicskills.intelligence"}));
        send(new TitleOverlayCP("unknown"));
        assertTrue(OverlayTitleGui.list.isEmpty());
        send(new TitleOverlayCP("novice"));
        send(new TitleOverlayCP("novice"));
        send(new GuardStateCP(7.0F));
        List<String> shown = hud().stream().map(GuiGraphics.Drawn::what).toList();
        assertTrue(shown.containsAll(List.of("Title earned: Intelligence", "Title earned: Novice", "Guard: 7")), shown.toString());
        assertEquals(1, OverlayTitleGui.list.size(), "the second title waits");
    }

    @Test
    void perkMessagesFollowTheirToggles() {
        send(new PlayerMessagesCP("overlay.perk.runicskills.lucky_drop", 3));
        send(new PlayerMessagesCP("overlay.perk.runicskills.critical_roll_6", 12));
        send(new PlayerMessagesCP("overlay.perk.runicskills.other", 1));
        HandlerConfigClient.showCriticalRollPerkOverlay.set(false);
        send(new PlayerMessagesCP("overlay.perk.runicskills.critical_roll_1", 2));
        assertEquals(List.of("Lucky Drop: +3", "Critical roll of 6: 12"), texts(me.actionBar));
        mc.player = null;
        send(new PlayerMessagesCP("overlay.perk.runicskills.lucky_drop", 3));
        mc.player = me;
        assertEquals(2, me.actionBar.size());
    }

    @Test
    void titansGripReachesOnlyLoadedPlayersWithData() {
        LocalPlayer remote = new LocalPlayer(mc.level, "remote");
        LocalPlayer bare = new LocalPlayer(mc.level, "bare");
        Entity arrow = new Entity(mc.level) {};
        List.of(remote, bare, arrow).forEach(mc.level::addFreshEntity);
        remote.getData(SkillCapability.SKILLS.get());
        for (int id : new int[] {remote.getId(), bare.getId(), arrow.getId(), -1}) {
            send(new TitansGripSyncCP(id, true));
        }
        assertTrue(SkillCapability.get(remote).hasRemoteTitansGrip());
        assertNull(SkillCapability.get(bare));
    }

    @Test
    void powerProcsShowParticlesUnlessSwitchedOff() {
        Entity target = new Entity(mc.level) {};
        target.setPos(1, 2, 3);
        Entity broken = new Entity(mc.level) {
            @Override public double getX() { throw new IllegalStateException("no position"); }
        };
        List.of(target, broken).forEach(mc.level::addFreshEntity);
        send(new PowerOverridesSyncCP(Map.of("frost", false)));
        send(new PowerProcCP(target.getId(), "flame"));
        send(new PowerProcCP(target.getId(), "frost"));
        send(new PowerProcCP(broken.getId(), "flame"));
        assertEquals(8, mc.level.particles.size());
        assertEquals(3.0, mc.level.particles.get(0).y());
    }

    @Test
    void tooltipsListRequirementsAgainstTheLocalLevels() {
        Item sword = Items.register("runic_sword", new Item());
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 5);
        send(new StackRequirementsCP(BuiltInRegistries.ITEM.getKey(sword).toString(),
                Map.of("intelligence", 5)));
        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(sword), lines));
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 4);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(sword), lines));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.AIR), lines));
        assertEquals(List.of("Requires Intelligence 5 (met)", "Requires Intelligence 5 (not met)"), texts(lines));
    }

    @Test
    void journalAndTabsOpenTheirScreens() {
        send(new TideJournalCP("cod", 3));
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, 0, 0, 0);
        assertEquals("gradient to 320,240", graphics.drawn().get(0).what());
        assertEquals("cod, page 3", graphics.drawn().get(2).what());
        me.getData(SkillCapability.SKILLS.get()).setLevel("constitution", 10);
        SkillsScreen skills = (SkillsScreen) ((L2Tabs.TabToken) L2TabsRegistration.token(L2TabsRegistration.SKILLS)).click();
        graphics = new GuiGraphics();
        skills.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn().stream().anyMatch(d -> d.what().equals("Constitution: 10")));
        assertInstanceOf(GuiFaction.class, ((L2Tabs.TabToken) L2TabsRegistration.token(L2TabsRegistration.CUSTOMNPCS_FACTIONS)).click());
        assertInstanceOf(GuiQuestLog.class, ((L2Tabs.TabToken) L2TabsRegistration.token(L2TabsRegistration.CUSTOMNPCS_QUESTS)).click());
    }

    @Test
    void aPayloadWithNoCaseIsOnlyLogged() {
        assertDoesNotThrow(() -> ClientPayloadHandlers.handle(
                () -> new CustomPacketPayload.Type<>(ResourceLocation.parse("x:unknown")), null));
    }
}
