package com.selradex.runicskills.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class ScreenBackdropTest {

    @Test
    void listenersSeeTheEventAfterTheBackdrop() {
        Screen screen = new Screen(Component.literal("s")) {};
        GuiGraphics graphics = new GuiGraphics();
        List<Integer> drawnAtEvent = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener(ScreenEvent.BackgroundRendered.class, e -> {
            assertSame(screen, e.getScreen());
            drawnAtEvent.add(e.getGuiGraphics().drawn().size());
        });
        ScreenBackdrop.draw(screen, graphics);
        assertEquals(List.of(1), drawnAtEvent);
        assertTrue(graphics.drawn().get(0).what().startsWith("gradient"));
    }
}
