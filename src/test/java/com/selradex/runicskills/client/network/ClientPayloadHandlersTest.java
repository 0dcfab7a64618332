/*
 * Client-side tests for the payload handlers. Each test sends a payload through
 * StandInHost.deliverToClient and then checks the client state, HUD, action bar, tooltips,
 * particles or open screen. All tests share one client, one level and one local player, me, set up
 * once in startClient, so skill levels and synced maps set by one test carry into later ones.
 */
package com.selradex.runicskills.client.network;

import static com.selradex.runicskills.integration.l2tabs.L2TabsRegistration.*;
import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.client.ClientSyncedData;
import com.selradex.runicskills.client.gui.OverlayTitleGui;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.*;
import com.selradex.runicskills.integration.l2tabs.L2TabsRegistration;
import com.selradex.runicskills.network.ClientboundDispatch;
import com.selradex.runicskills.network.packet.client.*;
import com.selradex.runicskills.registry.RegistryPerks;
import dev.xkmc.l2tabs.init.L2Tabs;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.client.event.ScreenEvent;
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
        ClientboundDispatch.route(new TitleOverlayCP("novice"), null); // dropped: no client handler yet
        // The order matters: client setup first, then a level, then the player added to that level
        // and made mc.player, which handlers that read the local player depend on.
        StandInHost.setupClient();
        mc.level = new ClientLevel();
        me = new LocalPlayer(mc.level, "me");
        mc.level.addFreshEntity(me);
        mc.player = me;
    }

    static void send(CustomPacketPayload payload) { StandInHost.deliverToClient(payload); }
    /**
     * Renders the GUI once and returns every draw, with its text, position and colour.
     */
    static List<GuiGraphics.Drawn> hud() { return StandInHost.renderGui().drawn(); }
    static List<String> texts(List<Component> lines) { return lines.stream().map(Component::getString).toList(); }
    static SkillCapability skills() { return me.getData(SkillCapability.SKILLS.get()); }
    /**
     * Clicks the L2Tabs tab registered under that name and returns the screen it opens.
     */
    static Screen click(String tab) { return ((L2Tabs.TabToken) L2TabsRegistration.token(tab)).click(); }

    /**
     * Keeps only the what part of each draw made by a single render at 0,0.
     */
    static List<String> rendered(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics.drawn().stream().map(GuiGraphics.Drawn::what).toList();
    }

    @Test
    void syncsReachTheClientsCopy() {
        // A JSON object holding one field is enough to change that field on the client.
        send(new ConfigSyncCP("{\"masterChefPercent\": 60}"));
        assertEquals(60, HandlerCommonConfig.HANDLER.instance().masterChefPercent);
        // Starting at level 0 makes the perk's change from disabled to enabled prove the sync,
        // because MASTER_CHEF needs constitution 10.
        skills().setLevel("constitution", 0);
        assertFalse(RegistryPerks.MASTER_CHEF.get().isEnabled());
        send(new SyncSkillCapabilityCP(Map.of("constitution", 10)));
        assertTrue(RegistryPerks.MASTER_CHEF.get().isEnabled());
        send(new SkillVisualsSyncCP(Map.of("constitution", 0x123456)));
        send(new SkillOverlayCP("constitution"));
        // The warning is drawn at 10,10 in the colour just sent by SkillVisualsSyncCP.
        assertTrue(hud().contains(new GuiGraphics.Drawn("Your Constitution is too low", 10, 10, 0x123456)));
        send(new PerkGroupsSyncCP(Map.of("master_chef", "cooking")));
        send(new IntegrationStatusCP(Map.of("l2tabs", "supported")));
        assertEquals(Map.of("master_chef", "cooking"), ClientSyncedData.perkGroups);
        assertEquals(Map.of("l2tabs", "supported"), ClientSyncedData.integrationStatus);
    }

    @Test
    void overlaysShowNoticesTitlesAndGuard() {
        // The argument is itself a translation key, so it renders as Intelligence inside Title
        // earned: ...
        send(new NoticeOverlayCP("overlay.title.runicskills.earned", new String[] {"skill.runicskills.intelligence"}));
        // An unregistered title adds nothing to the list.
        send(new TitleOverlayCP("unknown"));
        assertTrue(OverlayTitleGui.list.isEmpty());
        send(new TitleOverlayCP("novice"));
        // Sent twice to check that a repeated title is listed only once.
        send(new TitleOverlayCP("novice"));
        send(new GuardStateCP(7.0F));
        assertTrue(hud().stream().map(GuiGraphics.Drawn::what).toList()
                .containsAll(List.of("Title earned: Intelligence", "Title earned: Novice", "Guard: 7")));
        assertEquals(1, OverlayTitleGui.list.size());
    }

    @Test
    void perkMessagesFollowTheirToggles() {
        send(new PlayerMessagesCP("overlay.perk.runicskills.lucky_drop", 3));
        send(new PlayerMessagesCP("overlay.perk.runicskills.critical_roll_6", 12));
        // A perk key with no matching message case adds nothing to the action bar.
        send(new PlayerMessagesCP("overlay.perk.runicskills.other", 1));
        // Turning the client toggle off drops the critical roll message that follows.
        HandlerConfigClient.showCriticalRollPerkOverlay.set(false);
        send(new PlayerMessagesCP("overlay.perk.runicskills.critical_roll_1", 2));
        // Lucky Drop puts a plus before its amount; the critical roll line takes the roll number,
        // 6, from the key and shows the amount, 12.
        assertEquals(List.of("Lucky Drop: +3", "Critical roll of 6: 12"), texts(me.actionBar));
        // With no local player the message is dropped without an error, so the count stays at 2.
        mc.player = null;
        send(new PlayerMessagesCP("overlay.perk.runicskills.lucky_drop", 3));
        mc.player = me;
        assertEquals(2, me.actionBar.size());
    }

    @Test
    void titansGripReachesOnlyLoadedPlayersWithData() {
        // remote gains SkillCapability data through the getData call below, bare never does, arrow
        // is not a player, and -1 matches no entity.
        LocalPlayer remote = new LocalPlayer(mc.level, "remote");
        LocalPlayer bare = new LocalPlayer(mc.level, "bare");
        Entity arrow = new Entity(mc.level) {};
        List.of(remote, bare, arrow).forEach(mc.level::addFreshEntity);
        remote.getData(SkillCapability.SKILLS.get());
        for (int id : new int[] {remote.getId(), bare.getId(), arrow.getId(), -1}) {
            send(new TitansGripSyncCP(id, true));
        }
        // Only remote records the grip; bare still has no capability afterwards, so the handler
        // does not create one.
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
        // frost is switched off before any proc, so only the flame procs can produce particles.
        send(new PowerOverridesSyncCP(Map.of("frost", false)));
        send(new PowerProcCP(target.getId(), "flame"));
        send(new PowerProcCP(target.getId(), "frost"));
        // An entity whose getX throws must not make the send fail.
        send(new PowerProcCP(broken.getId(), "flame"));
        assertEquals(8, mc.level.particles.size());
        // The first particle sits at the target's y of 3.0.
        assertEquals(3.0, mc.level.particles.get(0).y());
    }

    @Test
    void tooltipsListRequirementsAgainstTheLocalLevels() {
        // Registers a fresh item so its id, minecraft:runic_sword, matches the requirement packet.
        Item sword = Items.register("runic_sword", new Item());
        skills().setLevel("intelligence", 5);
        send(new StackRequirementsCP("minecraft:runic_sword", Map.of("intelligence", 5)));
        List<Component> lines = new ArrayList<>();
        // Both tooltips collect into the same lines list: level 5 meets the requirement, and level
        // 4 after the change does not.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(sword), lines));
        skills().setLevel("intelligence", 4);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(sword), lines));
        // The empty AIR stack adds no line.
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.AIR), lines));
        assertEquals(List.of("Requires Intelligence 5 (met)", "Requires Intelligence 5 (not met)"), texts(lines));
    }

    @Test
    void journalAndTabsOpenTheirScreens() {
        List<Integer> drawnAtBackdropEvent = new ArrayList<>();
        // Records how many draws already existed when BackgroundRendered fired.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.BackgroundRendered.class,
                e -> drawnAtBackdropEvent.add(e.getGuiGraphics().drawn().size()));
        send(new TideJournalCP("cod", 3));
        assertEquals(List.of("gradient to 320,240", "Tide Journal", "cod, page 3"), rendered(mc.screen));
        // Only the gradient has been drawn when the backdrop event fires, so the event comes after
        // the background and before the title text.
        assertEquals(List.of(1), drawnAtBackdropEvent);
        skills().setLevel("constitution", 10);
        // The skills tab shows the local level set just above.
        assertTrue(rendered(click(SKILLS)).contains("Constitution: 10"));
        // The CustomNPCs tabs open that mod's faction screen and quest log screen.
        assertInstanceOf(GuiFaction.class, click(CUSTOMNPCS_FACTIONS));
        assertInstanceOf(GuiQuestLog.class, click(CUSTOMNPCS_QUESTS));
    }

    @Test
    void aPayloadWithNoCaseIsOnlyLogged() {
        // A payload type with no handler case is logged instead of thrown, and the null context
        // causes no exception on that path.
        assertDoesNotThrow(() -> ClientPayloadHandlers.handle(
                () -> new CustomPacketPayload.Type<>(ResourceLocation.parse("x:unknown")), null));
    }
}
