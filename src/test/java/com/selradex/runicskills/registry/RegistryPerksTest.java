/*
 * Checks that registered perks follow a player's saved skill levels, and that the Scholar tooltip
 * handler hides enchantment lines. Perks are checked both for a given player and through the
 * no-argument isEnabled, which follows the player set on Minecraft.getInstance(). Both tests set
 * that player, so the client-side results depend on it.
 */
package com.selradex.runicskills.registry;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import com.selradex.runicskills.mixin.MixItemEnchantments;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class RegistryPerksTest {

    @BeforeAll
    static void start() throws Exception {
        // Starts the game once for every test in the class.
        TestGame.start();
    }
    /** The player with its skill data loaded from a save holding this constitution level. */
    static <P extends Player> P loaded(P player, int constitution) {
        CompoundTag saved = new CompoundTag();
        saved.putInt("constitution", constitution);
        player.getData(SkillCapability.SKILLS.get()).deserializeNBT(null, saved);
        return player;
    }

    @Test
    void perksFollowTheSavedLevels() throws Exception {
        var chef = RegistryPerks.MASTER_CHEF.get();
        // Master Chef needs constitution 10: 9 fails and 10 passes.
        assertFalse(chef.isEnabled(loaded(new ServerPlayer(new Level(false), "a"), 9)));
        assertTrue(chef.isEnabled(loaded(new ServerPlayer(new Level(false), "b"), 10)));
        // 11 is written back by serializeNBT and loaded into another player, which still passes.
        ServerPlayer above = loaded(new ServerPlayer(new Level(false), "c"), 11);
        assertTrue(chef.isEnabled(loaded(new ServerPlayer(new Level(false), "d"), above.getData(SkillCapability.SKILLS.get())
                .serializeNBT(null).getInt("constitution"))));
        // A player whose skill data was never loaded is not enabled.
        assertFalse(chef.isEnabled(new ServerPlayer(new Level(false), "no data")));
        // The no-argument form returns false before a qualifying client player is set, then passes
        // once a player loaded at 10 is set.
        assertFalse(chef.isEnabled());
        Minecraft.getInstance().player = loaded(new LocalPlayer(new Level(true), "me"), 10);
        assertTrue(chef.isEnabled());
        // Scholar stays off for a client player with only constitution.
        assertFalse(RegistryPerks.SCHOLAR.get().isEnabled());
    }

    /** Runs the handler as Mixin would at addToTooltip's head: "cancelled lines". */
    static String tooltip(boolean showInTooltip) throws Exception {
        // The anonymous subclass reports 2 enchantments, so a hidden tooltip shows two lock lines.
        MixItemEnchantments mixin = new MixItemEnchantments() {
            @Override public int size() { return 2; }
        };
        // showInTooltip is private, so it is set by reflection.
        var field = MixItemEnchantments.class.getDeclaredField("showInTooltip");
        field.setAccessible(true);
        field.setBoolean(mixin, showInTooltip);
        Method handler = MixItemEnchantments.class.getDeclaredMethod("runicskills$scholar",
                Item.TooltipContext.class, Consumer.class, TooltipFlag.class, CallbackInfo.class);
        handler.setAccessible(true);
        List<String> lines = new ArrayList<>();
        // The second argument makes the callback cancellable, so the handler is able to cancel it.
        CallbackInfo ci = new CallbackInfo("addToTooltip", true);
        handler.invoke(mixin, null, (Consumer<Component>) c -> lines.add(c.getString()), null, ci);
        return ci.isCancelled() + " " + lines;
    }

    @Test
    void scholarHidingReplacesEnchantmentLinesUntilThePerkIsEnabled() throws Exception {
        LocalPlayer me = new LocalPlayer(new Level(true), "me");
        Minecraft.getInstance().player = me;
        String lock = "Unknown enchantment (needs the Scholar perk)";
        // Without intelligence, the handler cancels the vanilla lines and writes one lock line per
        // enchantment.
        assertEquals("true [" + lock + ", " + lock + "]", tooltip(true));
        // With showInTooltip off, it still cancels but writes nothing.
        assertEquals("true []", tooltip(false));
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 8);
        // Intelligence 8 enables Scholar, so the handler neither cancels nor adds lines.
        assertEquals("false []", tooltip(true));
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 0);
        // With hiding turned off in the config, the handler leaves the tooltip alone even for a
        // player without the perk.
        HandlerCommonConfig.HANDLER.instance().enableScholarEnchantmentHiding = false;
        assertEquals("false []", tooltip(true));
    }
}
