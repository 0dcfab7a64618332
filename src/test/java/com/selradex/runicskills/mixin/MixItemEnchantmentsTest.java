package com.selradex.runicskills.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.selradex.runicskills.TestGame;
import com.selradex.runicskills.common.capability.SkillCapability;
import com.selradex.runicskills.handler.HandlerCommonConfig;
import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class MixItemEnchantmentsTest {

    private static List<String> tooltip(boolean showInTooltip, CallbackInfo ci) throws Exception {
        MixItemEnchantments mixin = new MixItemEnchantments() {
            @Override public int size() { return 2; }
        };
        var field = MixItemEnchantments.class.getDeclaredField("showInTooltip");
        field.setAccessible(true);
        field.setBoolean(mixin, showInTooltip);
        Method handler = MixItemEnchantments.class.getDeclaredMethod("runicskills$scholar",
                Item.TooltipContext.class, Consumer.class, TooltipFlag.class, CallbackInfo.class);
        handler.setAccessible(true);
        List<String> lines = new ArrayList<>();
        handler.invoke(mixin, null, (Consumer<Component>) c -> lines.add(c.getString()), null, ci);
        return lines;
    }

    @Test
    void scholarHidingReplacesEnchantmentLinesUntilThePerkIsEnabled() throws Exception {
        TestGame.start();
        LocalPlayer me = new LocalPlayer(new Level(true), "me");
        Minecraft.getInstance().player = me;
        CallbackInfo hidden = new CallbackInfo("addToTooltip", true);
        assertEquals(2, tooltip(true, hidden).size());
        assertTrue(hidden.isCancelled());
        CallbackInfo invisible = new CallbackInfo("addToTooltip", true);
        assertEquals(List.of(), tooltip(false, invisible));
        assertTrue(invisible.isCancelled());
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 8);
        CallbackInfo scholar = new CallbackInfo("addToTooltip", true);
        assertEquals(List.of(), tooltip(true, scholar));
        assertFalse(scholar.isCancelled());
        me.getData(SkillCapability.SKILLS.get()).setLevel("intelligence", 0);
        HandlerCommonConfig.HANDLER.instance().enableScholarEnchantmentHiding = false;
        CallbackInfo off = new CallbackInfo("addToTooltip", true);
        tooltip(true, off);
        assertFalse(off.isCancelled());
    }
}
